package o0o002C239B6C;

import beldaTix.WindowUtils;

import o0o002C239BAC.UiThread;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.ProgressBar;
import org.eclipse.swt.widgets.Shell;

/**
 * Runs a task behind a small progress window. The window opens before the task starts and closes
 * when the task calls finish(), or at the latest when the task ends. Called off the UI thread.
 */
public class ProgressRunner {

	/** The open progress window; touched on the UI thread only. */
	private static Shell window;

	public static void runWithProgress(Runnable task) {
		Display display = UiThread.DEFAULT.getDisplay();
		display.syncExec(() -> {
			window = new Shell(display, SWT.BORDER | SWT.TOOL);
			window.setLayout(new FillLayout());
			new ProgressBar(window, SWT.INDETERMINATE);
			window.setSize(240, 40);
			WindowUtils.center(window);
			window.open();
		});
		try {
			task.run();
		} finally {
			finish();
		}
	}

	/**
	 * Closes the progress window.
	 */
	public static void finish() {
		UiThread.DEFAULT.getDisplay().syncExec(() -> {
			if (window != null && !window.isDisposed()) {
				window.dispose();
			}
			window = null;
		});
	}
}
