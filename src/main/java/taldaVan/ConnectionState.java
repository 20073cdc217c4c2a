package taldaVan;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

/**
 * Publishes the device's connection state. Listeners are called on the publishing thread (a UI
 * must pass the state on to its display thread).
 */
public class ConnectionState {
	private static Logger LOG = LogManager.getLogger(ConnectionState.class);

	private static final List<Consumer<Boolean>> listeners = new CopyOnWriteArrayList<Consumer<Boolean>>();
	private static volatile boolean connected;

	/** Registers the listener and hands it the current state at once. */
	public static void addListener(Consumer<Boolean> listener) {
		listeners.add(listener);
		listener.accept(connected);
	}

	public static void publish(boolean state) {
		connected = state;
		LOG.info("device connected=" + state);
		for (Consumer<Boolean> listener : listeners) {
			listener.accept(state);
		}
	}
}
