/*
 * Answers whether a USB vendor and product pair belongs to a fixed set of devices. The USB
 * monitors in this package use it to decide which plug events matter.
 */
package taldaVan;

import java.util.HashMap;
import java.util.Map;

import o0o002C22BDA5.O0o002C22BDA6;

public class DeviceIdTable {
	/**
	 * Each vendor id maps to exactly one product id. Putting the same vendor id twice would
	 * replace the earlier product.
	 */
	private static Map<Integer, Integer> KNOWN_DEVICES = new HashMap<Integer, Integer>();

	static {
		KNOWN_DEVICES.put(0x10C4, 0xEA60);
		KNOWN_DEVICES.put(0x2E3C, 0x5740);
		KNOWN_DEVICES.put(0x0483, 0x5740);
		KNOWN_DEVICES.put(0xC251, 0x2005);
		KNOWN_DEVICES.put(0xCAFE, 0x4001);
		KNOWN_DEVICES.put(0x3470, 0x0008);
	}

	public static boolean matches(int vendorId, int productId) {
		Integer values = KNOWN_DEVICES.get(vendorId);
		// An unknown vendor id is rejected here without reaching the product comparison.
		if (values == null) {
			return false;
		}

		return O0o002C22BDA6.o0o002C22BDC8(values,productId);
	}
}
