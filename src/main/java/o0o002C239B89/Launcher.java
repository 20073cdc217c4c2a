package o0o002C239B89;

import java.io.IOException;
import java.util.List;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

/**
 * Starts the paint program again from a pending launch.
 */
public class Launcher {
	private static Logger LOG = LogManager.getLogger(Launcher.class);

	private static boolean warned;

	/**
	 * Starts the pending command (the executable, then its arguments, one a line), unless a
	 * process of that executable is already running.
	 */
	public static void launch(String pending) {
		List<String> command = List.of(pending.split("\n"));
		String executable = command.get(0);
		if (ProcessHandle.allProcesses().anyMatch(ph -> ph.info().command().map(executable::equals).orElse(false))) {
			LOG.info("already running: " + executable);
			return;
		}
		try {
			new ProcessBuilder(command).inheritIO().start();
			LOG.info("started " + command);
		} catch (IOException e) {
			LOG.error("cannot start " + command, e);
		}
	}

	/**
	 * Warns, once in a run of the program, that the paint program is used with a session but
	 * without a licence.
	 */
	public static synchronized void warnOnce() {
		if (!warned) {
			warned = true;
			LOG.warn("signed in, but the licence server refused a licence for the paint program");
		}
	}
}
