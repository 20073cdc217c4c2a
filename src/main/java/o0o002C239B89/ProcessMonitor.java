package o0o002C239B89;

import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;
import java.util.function.Predicate;

import o0o002C239B6C.ProcessInfoStore;

import o0o002C239B7F.Windows;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

/**
 * Finds the paint program among the running processes, watches processes until they exit and
 * records the paint program's command as the pending launch.
 */
public class ProcessMonitor {
	private static Logger LOG = LogManager.getLogger(ProcessMonitor.class);

	/** The paint program's executable name (with ".exe" on Windows). */
	public static final String EXECUTABLE = "CLIPStudioPaint";

	private static final List<ProcessMonitor> MONITORS = new CopyOnWriteArrayList<>();

	private final Windows owner;
	private final Map<ProcessHandle, CompletableFuture<Void>> watches = new ConcurrentHashMap<>();
	private volatile String status = "idle";

	public ProcessMonitor(Windows owner) {
		this.owner = owner;
		MONITORS.add(this);
	}

	/**
	 * True while a process that some monitor watches is running.
	 */
	public static boolean hasActiveSession() {
		return MONITORS.stream().anyMatch(m -> m.watches.keySet().stream().anyMatch(ProcessHandle::isAlive));
	}

	/**
	 * The first running process that matches, or null.
	 */
	public ProcessHandle findFirst(Predicate<ProcessHandle> predicate) {
		return ProcessHandle.allProcesses().filter(predicate).findFirst().orElse(null);
	}

	/**
	 * The running paint program, found by its executable name, or null.
	 */
	public ProcessHandle findDefault() {
		return findFirst(ph -> ph.info().command().map(command -> {
			String name = Paths.get(command).getFileName().toString();
			return name.equals(EXECUTABLE) || name.equals(EXECUTABLE + ".exe");
		}).orElse(false));
	}

	/**
	 * Calls onExit (on another thread) when the process ends. Watching a process again replaces
	 * the earlier watch of it.
	 */
	public void watch(ProcessHandle process, Consumer<ProcessHandle> onExit) {
		unwatch(process);
		CompletableFuture<Void> watch = process.onExit().thenAccept(handle -> {
			watches.remove(handle);
			status = "exited " + handle.pid();
			LOG.info(owner + ": process " + handle.pid() + " exited");
			onExit.accept(handle);
		});
		watches.put(process, watch);
		status = "watching " + process.pid();
	}

	/**
	 * Stops watching the process; its exit then calls nothing.
	 */
	public void unwatch(ProcessHandle process) {
		CompletableFuture<Void> watch = watches.remove(process);
		if (watch != null) {
			watch.cancel(false);
			status = "unwatched " + process.pid();
		}
	}

	/**
	 * Records the process's command (the executable, then its arguments, one a line) as the
	 * pending launch. A process that is gone, or null, records nothing.
	 */
	public void start(ProcessHandle process) {
		String command = process == null ? null : process.info().command().orElse(null);
		if (command == null) {
			status = "not running";
			return;
		}
		List<String> lines = new ArrayList<>();
		lines.add(command);
		lines.addAll(List.of(process.info().arguments().orElse(new String[0])));
		ProcessInfoStore.writePending(String.join("\n", lines));
		status = "started " + process.pid();
		LOG.info(owner + ": pending launch " + lines);
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
