package o0o002C239BB8;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

import beldaTix.O0o002C239A4C;

/**
 * Runs tasks on background (daemon) threads: any number at once on the pool, or one after another
 * in order on the device thread.
 */
public class O0o002C237B88 {

	private static final ExecutorService pool = Executors.newCachedThreadPool(daemons("background"));
	private static final ExecutorService device = Executors.newSingleThreadExecutor(daemons("device"));

	/** Runs the task on the pool. */
	public static void o0o002C237B7D(Runnable task) {
		pool.execute(task);
	}

	/** Runs the task on the device thread, after the device tasks handed in before it. */
	public static void o0o002C237B7E(Runnable task) {
		device.execute(task);
	}

	/** Runs the task on the pool once delayMs milliseconds have passed. */
	public static void o0o002C237B7F(int delayMs, Runnable task) {
		pool.execute(() -> {
			O0o002C239A4C.o0o002C239A41(delayMs);
			task.run();
		});
	}

	private static ThreadFactory daemons(String name) {
		AtomicInteger count = new AtomicInteger();
		return task -> {
			Thread thread = new Thread(task, name + "-" + count.incrementAndGet());
			thread.setDaemon(true);
			return thread;
		};
	}
}
