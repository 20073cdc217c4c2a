package o0o002C239BA5;

import org.eclipse.swt.widgets.Shell;

/**
 * Helpers of shells.
 */
public class O0o002C236C00 {

	/**
	 * Brings a shown shell in front of the others and makes it the active one.
	 */
	public static void o0o002C236B9C(Shell shell) {
		if (shell.isVisible()) {
			shell.moveAbove(null);
			shell.forceActive();
		}
	}
}
