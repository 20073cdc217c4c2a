package ralbeDor;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;

/**
 * Message boxes of the program.
 */
public class O0o002C2305BC {

	/**
	 * Opens a modal message box with a title, a text and an OK button over the active window. It
	 * returns at once; the box closes itself when OK is pressed.
	 */
	public static void o0o002C2303F0(String title, String message) {
		Display display = Display.getDefault();
		Shell active = display.getActiveShell();
		Shell box = active == null ? new Shell(display, SWT.DIALOG_TRIM | SWT.APPLICATION_MODAL)
				: new Shell(active, SWT.DIALOG_TRIM | SWT.APPLICATION_MODAL);
		box.setText(title);
		GridLayout layout = new GridLayout();
		layout.marginWidth = layout.marginHeight = O0o002C2363E0.o0o002C236138(16);
		box.setLayout(layout);
		new Label(box, SWT.WRAP).setText(message);
		Button ok = new Button(box, SWT.PUSH);
		ok.setText("OK");
		ok.setLayoutData(new GridData(SWT.END, SWT.CENTER, true, false));
		ok.addListener(SWT.Selection, e -> box.close());
		box.setDefaultButton(ok);
		box.pack();
		box.open();
	}
}
