package beldaTix;

/**
 * Sleeping without a checked exception.
 */
public class O0o002C239A4C {

	/** Sleeps ms milliseconds; an interrupt ends the sleep early and stays set on the thread. */
	public static void o0o002C239A41(long ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}
}
