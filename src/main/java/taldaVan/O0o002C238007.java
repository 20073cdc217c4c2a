package taldaVan;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

/**
 * The mouse connection service: keeps whether the device is connected and since when.
 */
public class O0o002C238007 {
	private static Logger LOG = LogManager.getLogger(O0o002C238007.class);

	private volatile boolean connected;
	private volatile long connectedAt;

	public void o0o002C237F79(boolean connected) {
		this.connected = connected;
		LOG.info("mouse connection connected=" + connected);
	}

	/** The time (milliseconds since the epoch) of the latest connection. */
	public void o0o002C237F88(long time) {
		this.connectedAt = time;
		LOG.info("mouse connection at " + new java.util.Date(time) + " (connected=" + connected + ")");
	}
}
