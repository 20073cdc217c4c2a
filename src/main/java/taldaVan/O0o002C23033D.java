package taldaVan;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

/**
 * The state of the serial link: whether it is up (set when the re-scan opens a port, cleared at
 * the end of the unplug reset), and whether an unplug reset has begun since the last port opened.
 */
public class O0o002C23033D {
	private static Logger LOG = LogManager.getLogger(O0o002C23033D.class);

	private static volatile boolean linkUp;
	private static volatile boolean resetBegun;

	/** Whether the serial link is up. */
	public static boolean o0o002C22FF32() {
		return linkUp;
	}

	/** Sets whether the serial link is up. */
	public static void o0o002C22FF44(boolean up) {
		linkUp = up;
		LOG.info("serial link up=" + up);
	}

	/** Sets whether an unplug reset has begun. */
	public static void o0o002C22FF56(boolean begun) {
		resetBegun = begun;
		LOG.info("serial reset begun=" + begun);
	}
}
