package o0o002C239BAC;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.widgets.Display;

/**
 * The thread that runs the program's windows. Other threads hand it work through its display.
 */
public class UiThread {

	/** The program's UI thread. */
	public static final UiThread DEFAULT = new UiThread();

	/**
	 * The display of the program's windows.
	 */
	public Display getDisplay() {
		return Display.getDefault();
	}

	/**
	 * Prepares a paint GC for drawing scaled images and shapes: smooth edges and high-quality
	 * scaling.
	 */
	public static void setupGc(GC gc) {
		gc.setAntialias(SWT.ON);
		gc.setInterpolation(SWT.HIGH);
	}
}
