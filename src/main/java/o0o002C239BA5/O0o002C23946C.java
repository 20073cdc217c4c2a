package o0o002C239BA5;

import java.util.ArrayList;
import java.util.List;

import o0o002C239BAF.Container;

import ralbeDor.Ui;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;

/**
 * A popup with a message and a row of buttons, each of which closes it.
 */
public class O0o002C23946C extends O0o002C232556 {

	/**
	 * What the popup shows.
	 */
	public static class O0o002C23946D {
		/** The message. */
		public String o0o002C2392E2;
		/** The buttons, left to right. */
		public List<O0o002C23946E> o0o002C2392EF = new ArrayList<>();
	}

	/**
	 * A button of the popup.
	 */
	public static class O0o002C23946E {
		/** Its label. */
		public String o0o002C2392F5;
	}

	private final O0o002C23946D data;
	private boolean closable = true;

	public O0o002C23946C(Shell parent, O0o002C23946D data) {
		super(parent);
		this.data = data;
		o0o002C239AF6(Ui.dp(360));
	}

	/**
	 * Whether the window's own close (its title bar, Escape) closes the popup; when not, only its
	 * buttons do.
	 */
	public void o0o002C235112(boolean closable) {
		this.closable = closable;
	}

	@Override
	protected void o0o002C239AFF(Container container) {
		Shell shell = container.getShell();
		shell.addListener(SWT.Close, e -> e.doit = closable);
		GridLayout layout = new GridLayout();
		layout.verticalSpacing = Ui.dp(16);
		container.setLayout(layout);
		Label message = new Label(container, SWT.WRAP);
		message.setText(data.o0o002C2392E2);
		message.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		Container buttons = new Container(container, SWT.NONE);
		buttons.setLayout(new GridLayout(data.o0o002C2392EF.size(), true));
		buttons.setLayoutData(new GridData(SWT.END, SWT.CENTER, true, false));
		for (O0o002C23946E model : data.o0o002C2392EF) {
			Button button = new Button(buttons, SWT.PUSH);
			button.setText(model.o0o002C2392F5);
			button.addListener(SWT.Selection, e -> shell.dispose());
			if (shell.getDefaultButton() == null)
				shell.setDefaultButton(button);
		}
	}
}
