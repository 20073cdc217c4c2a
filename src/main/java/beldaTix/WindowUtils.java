package beldaTix;

import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Shell;

/**
 * Placing of windows.
 */
public class WindowUtils {

	/**
	 * Centres the shell on the primary monitor's work area.
	 */
	public static void center(Shell shell) {
		Rectangle area = shell.getDisplay().getPrimaryMonitor().getClientArea();
		Rectangle bounds = shell.getBounds();
		shell.setLocation(area.x + (area.width - bounds.width) / 2, area.y + (area.height - bounds.height) / 2);
	}
}
