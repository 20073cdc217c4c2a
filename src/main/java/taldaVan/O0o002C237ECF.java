package taldaVan;

/**
 * Which products get the delayed disconnect on unplug.
 */
public class O0o002C237ECF {

	/**
	 * True when the serial link named a product (the key is set), so the host is told of the
	 * disconnect only after the delay, giving such a device time to come back.
	 */
	public static boolean o0o002C237E48(String productKey) {
		return productKey != null && !productKey.isEmpty();
	}
}
