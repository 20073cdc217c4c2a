package o0o002C239BA5;

import o0o002C239BAC.Platform;

import o0o002C239BAF.Container;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Shell;

/**
 * Base of the program's modal dialogs: a subclass fills the content in createContent and may place
 * the OK and Cancel buttons with createButtons. Opening does not block; the dialog closes itself.
 */
public abstract class DialogBase {

	private final Shell parent;
	private Shell shell;
	private int width = -1;
	private DialogButton.Handler cancelHandler;
	private DialogButton.Handler okHandler;
	private Button okButton;
	private boolean okEnabled = true;

	public DialogBase(Shell parent) {
		this.parent = parent;
	}

	/**
	 * Builds the content into the given container.
	 */
	protected abstract void createContent(Container container);

	/**
	 * Builds and shows the dialog over its parent, at the width set with setWidth.
	 */
	public void open() {
		shell = new Shell(parent, SWT.DIALOG_TRIM | SWT.APPLICATION_MODAL);
		shell.setLayout(new GridLayout());
		Container container = new Container(shell, SWT.NONE);
		container.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		createContent(container);
		Point size = shell.computeSize(width, SWT.DEFAULT);
		Rectangle area = parent != null ? parent.getBounds() : shell.getDisplay().getPrimaryMonitor().getBounds();
		shell.setBounds(area.x + (area.width - size.x) / 2, area.y + (area.height - size.y) / 2, size.x, size.y);
		shell.open();
	}

	public void setWidth(int width) {
		this.width = width;
	}

	/**
	 * Sets what Cancel and OK do; a handler returning false keeps the dialog open, and a null
	 * handler just closes it.
	 */
	public void setHandlers(DialogButton.Handler cancelHandler, DialogButton.Handler okHandler) {
		this.cancelHandler = cancelHandler;
		this.okHandler = okHandler;
	}

	/**
	 * Puts Cancel and OK at the right of the container.
	 */
	public void createButtons(Container container) {
		GridLayout layout = new GridLayout(3, false);
		layout.marginWidth = layout.marginHeight = 0;
		container.setLayout(layout);
		new Container(container, SWT.NONE).setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		addButton(container, "Cancel", false);
		okButton = addButton(container, "OK", true);
		okButton.setEnabled(okEnabled);
		shell.setDefaultButton(okButton);
	}

	private Button addButton(Container container, String text, boolean ok) {
		Button button = new Button(container, SWT.PUSH);
		button.setText(text);
		button.addListener(SWT.Selection, e -> {
			DialogButton.Handler h = ok ? okHandler : cancelHandler;
			if (h == null || h.pressed()) {
				shell.close();
			}
		});
		return button;
	}

	/**
	 * True where values may carry fractions (macOS reports fractional wheel steps).
	 */
	public boolean allowsFractions() {
		return Platform.IS_MAC;
	}

	public void setOkEnabled(boolean enabled) {
		okEnabled = enabled;
		if (okButton != null && !okButton.isDisposed()) {
			okButton.setEnabled(enabled);
		}
	}
}
