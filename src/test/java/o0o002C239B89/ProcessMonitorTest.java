/*
 * Runs real processes to test ProcessMonitor: the stub paint script under stubs/paint, which is
 * started with sh and the argument 60, and plain sleep processes. findDefault picks out the paint
 * program, and start writes a pending launch that ProcessInfoStore reads back and Launcher
 * replays. watch and unwatch control which exits reach a callback and end the session. Every
 * process a test starts is destroyed afterwards, and Globals.dataDir points at a temporary folder
 * for each test.
 */
package o0o002C239B89;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import o0o002C239B6C.ProcessInfoStore;

import o0o002C239B7F.Windows;

import o0o002C239BAC.Globals;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ProcessMonitorTest {

	@Rule
	public TemporaryFolder dir = new TemporaryFolder();
	private final List<ProcessHandle> started = new ArrayList<>();
	/**
	 * Each test gets a new monitor tied to Windows.MAIN_WINDOW.
	 */
	private final ProcessMonitor monitor = new ProcessMonitor(Windows.MAIN_WINDOW);

	@Before
	public void dataDir() {
		Globals.dataDir = dir.getRoot().getPath();
	}

	@After
	public void quit() {
		// Includes the relaunched paint process, which the test adds to this list itself.
		started.forEach(ProcessHandle::destroy);
	}

	private ProcessHandle start(String... command) throws Exception {
		ProcessHandle process = new ProcessBuilder(command).start().toHandle();
		started.add(process);
		return process;
	}

	private ProcessHandle startPaintProgram() throws Exception {
		ProcessHandle paint = start("sh", "stubs/paint/paint-program.sh", "60");
		// Polls every 20 ms until the monitor sees the script, with no time limit.
		while (monitor.findDefault() == null) {
			Thread.sleep(20);
		}
		return paint;
	}

	@Test
	public void findsThePaintProgramByItsExecutableNameOnly() throws Exception {
		// A sleep process is not matched, so findDefault stays null until the paint script runs.
		start("sleep", "60");
		assertNull(monitor.findDefault());
		ProcessHandle paint = startPaintProgram();
		assertEquals(paint, monitor.findDefault());
	}

	@Test
	public void pendingLaunchStartsThePaintProgramAgainOnceItIsGone() throws Exception {
		ProcessHandle paint = startPaintProgram();
		monitor.start(paint);
		String pending = ProcessInfoStore.readPending();
		// The pending record is the running command followed by a newline and its argument, here
		// "60".
		assertEquals(paint.info().command().get() + "\n60", pending);

		// While the paint program still runs, replaying the launch starts no second copy: exactly
		// one process has its command.
		Launcher.launch(pending);
		assertEquals(1, ProcessHandle.allProcesses().filter(p -> p.info().command().equals(paint.info().command())).count());

		paint.destroy();
		paint.onExit().join();
		// After the old process has exited, the same record starts a new one with a different pid.
		Launcher.launch(pending);
		ProcessHandle again = monitor.findDefault();
		started.add(again);
		assertNotEquals(paint.pid(), again.pid());

		ProcessInfoStore.clearPending();
		// With the pending record cleared, start(null) writes none and reports "not running".
		monitor.start(null);
		assertNull(ProcessInfoStore.readPending());
		assertEquals("not running", monitor.getStatus());
	}

	@Test
	public void exitReachesTheWatcherAndEndsTheSessionButNotAfterUnwatch() throws Exception {
		ProcessHandle paint = startPaintProgram();
		ProcessHandle other = start("sleep", "60");
		List<Long> exited = new CopyOnWriteArrayList<>();
		monitor.watch(paint, h -> exited.add(h.pid()));
		monitor.watch(other, h -> exited.add(h.pid()));
		// Unwatched before any exit, so only the paint pid reaches the list.
		monitor.unwatch(other);
		assertTrue(ProcessMonitor.hasActiveSession());

		other.destroy();
		paint.destroy();
		other.onExit().join();
		paint.onExit().join();
		// Exit callbacks arrive on another thread, so the test waits for the first one.
		while (exited.isEmpty()) {
			Thread.sleep(20);
		}
		assertEquals(List.of(paint.pid()), exited);
		assertEquals("exited " + paint.pid(), monitor.getStatus());
		assertFalse(ProcessMonitor.hasActiveSession());
	}
}
