package o0o002C239B78;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import o0o002C239B6C.O0o002C23589B;

import o0o002C239BB8.Devices;
import o0o002C239BB8.O0o002C237B88;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

/**
 * The platform layer of systems other than macOS: switches from the settings, tasks on its own
 * thread or the program's background pool, programs started directly, the last applied pair of
 * values and a ready state.
 */
public class O0o002C230F01 {
	private static Logger LOG = LogManager.getLogger(O0o002C230F01.class);

	private static final ExecutorService executor = Executors.newSingleThreadExecutor(task -> {
		Thread thread = new Thread(task, "platform");
		thread.setDaemon(true);
		return thread;
	});
	private static volatile boolean ready;

	public static boolean o0o002C230585() {
		return setting("featureOne");
	}

	public static boolean o0o002C230327() {
		return setting("featureTwo");
	}

	public static boolean o0o002C23033A() {
		return setting("featureThree");
	}

	public static boolean o0o002C2303D7() {
		return setting("featureFour");
	}

	/** Runs the task on the program's background pool. */
	public static void o0o002C230897(Runnable task) {
		O0o002C237B88.o0o002C237B7D(task);
	}

	/** Runs the task on this layer's thread. */
	public static void o0o002C2305D0(Runnable task) {
		executor.execute(task);
	}

	/** Starts the program's command as it is. */
	public static void o0o002C230ABA(O0o002C23589B target) throws IOException {
		target.process = new ProcessBuilder(target.command).start();
	}

	/** Keeps the pair in the settings (platformPrimary, platformSecondary). */
	public static void o0o002C230F00(double primary, double secondary) {
		Devices.facade.setSetting("platformPrimary", Double.toString(primary));
		Devices.facade.setSetting("platformSecondary", Double.toString(secondary));
		LOG.info("applied " + primary + ", " + secondary);
	}

	/** Clears the ready state. */
	public static void o0o002C2304F8() {
		ready = false;
	}

	public static boolean o0o002C230ACA() {
		return ready;
	}

	/** Sets the ready state. */
	public static void o0o002C2309D4() {
		ready = true;
	}

	/** The setting of that name is "true". */
	private static boolean setting(String name) {
		return "true".equals(Devices.facade.getSetting(name));
	}
}
