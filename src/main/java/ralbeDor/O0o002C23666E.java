package ralbeDor;

import o0o002C239BAF.Container;
import o0o002C239BAF.O0o002C233782;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

/**
 * Base of the program's modal windows: a shell without system trim of a set size and title, whose
 * root panel holds a title part (a title bar with a close button, each of which may be left out)
 * above the body. A subclass builds the shell in createShell (on the display) or o0o002C23655E (over
 * a parent shell) and fills the parts.
 */
public abstract class O0o002C23666E {

	private final Display display;

	/** The window's shell. */
	protected Shell o0o002C2364A9;
	/** Width. */
	protected int o0o002C2364AA;
	/** Height. */
	protected int o0o002C2364AB;
	/** Title. */
	protected String o0o002C2364AC = "";
	/** Whether the title bar is shown. */
	protected boolean o0o002C2364AD = true;
	/** Whether the title bar has a close button. */
	protected boolean o0o002C2364AE = true;
	/** The root panel, holding the title part and the body. */
	protected Container o0o002C2364B1;

	/**
	 * A window on the display, the default display when null.
	 */
	public O0o002C23666E(Display display) {
		this.display = display != null ? display : Display.getDefault();
	}

	public abstract void createShell();

	public abstract void o0o002C23655E(Shell parent, int style);

	protected abstract void createTitlePart(Container parent);

	/**
	 * Prepares the body: the controls in it draw on its background.
	 */
	protected void createBody(Container parent) {
		parent.setBackgroundMode(SWT.INHERIT_DEFAULT);
	}

	/**
	 * The user may close the window while it is open and shows its close button.
	 */
	public boolean canClose() {
		return o0o002C2364AE && o0o002C2364A9 != null && !o0o002C2364A9.isDisposed();
	}

	/**
	 * Makes the label the close button at the end of the title bar; the caller adds what a click does.
	 */
	public void createShellCloseButton(O0o002C233782 label) {
		label.o0o002C23375C("\u00D7");
		label.setFont(Ui.getFont(16));
		label.setCursor(display.getSystemCursor(SWT.CURSOR_HAND));
		GridData gd = new GridData(SWT.END, SWT.FILL, false, true);
		gd.widthHint = Ui.dp(30);
		label.setLayoutData(gd);
	}

	/**
	 * The window's own shell.
	 */
	public Shell getShell() {
		return o0o002C2364A9;
	}
}
