package o0o002C239B77;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import o0o002C239B6C.O0o002C23589B;

import o0o002C239BB8.Devices;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

/**
 * The macOS platform layer: switches from the settings, tasks on its own thread, programs started
 * with open, the last applied pair of values and a ready state.
 */
public class O0o002C233B7B {
	private static Logger LOG = LogManager.getLogger(O0o002C233B7B.class);

	private static final ExecutorService executor = Executors.newSingleThreadExecutor(task -> {
		Thread thread = new Thread(task, "mac-platform");
		thread.setDaemon(true);
		return thread;
	});
	private static volatile boolean ready;

	/** The setting featureOne is "true". */
	public static boolean o0o002C233A63() {
		return "true".equals(Devices.facade.getSetting("featureOne"));
	}

	/** The setting featureTwo is "true". */
	public static boolean o0o002C23383B() {
		return "true".equals(Devices.facade.getSetting("featureTwo"));
	}

	/** Runs the task on this layer's thread. */
	public static void o0o002C233889(Runnable task) {
		executor.execute(task);
	}

	/** Starts the program through open (as an application, a new instance, its arguments passed on). */
	public static void o0o002C233B6F(O0o002C23589B target) throws IOException {
		List<String> command = new ArrayList<String>(List.of("open", "-n", "-a", target.command.get(0), "--args"));
		command.addAll(target.command.subList(1, target.command.size()));
		target.process = new ProcessBuilder(command).start();
	}

	/** Keeps the pair in the settings (platformPrimary, platformSecondary). */
	public static void o0o002C233AA9(double primary, double secondary) {
		Devices.facade.setSetting("platformPrimary", Double.toString(primary));
		Devices.facade.setSetting("platformSecondary", Double.toString(secondary));
		LOG.info("applied " + primary + ", " + secondary);
	}

	/** Clears the ready state. */
	public static void o0o002C233894() {
		ready = false;
	}

	public static boolean o0o002C233B77() {
		return ready;
	}

	/** Sets the ready state. */
	public static void o0o002C23383F() {
		ready = true;
	}
}
