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
public class MessagePopup extends DialogBase {

	/**
	 * What the popup shows.
	 */
	public static class Content {
		/** The message. */
		public String message;
		/** The buttons, left to right. */
		public List<PopupButton> buttons = new ArrayList<>();
	}

	/**
	 * A button of the popup.
	 */
	public static class PopupButton {
		/** Its label. */
		public String label;
	}

	private final Content data;
	private boolean closable = true;

	public MessagePopup(Shell parent, Content data) {
		super(parent);
		this.data = data;
		setWidth(Ui.dp(360));
	}

	/**
	 * Whether the window's own close (its title bar, Escape) closes the popup; when not, only its
	 * buttons do.
	 */
	public void setClosable(boolean closable) {
		this.closable = closable;
	}

	@Override
	protected void createContent(Container container) {
		Shell shell = container.getShell();
		shell.addListener(SWT.Close, e -> e.doit = closable);
		GridLayout layout = new GridLayout();
		layout.verticalSpacing = Ui.dp(16);
		container.setLayout(layout);
		Label message = new Label(container, SWT.WRAP);
		message.setText(data.message);
		message.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		Container buttons = new Container(container, SWT.NONE);
		buttons.setLayout(new GridLayout(data.buttons.size(), true));
		buttons.setLayoutData(new GridData(SWT.END, SWT.CENTER, true, false));
		for (PopupButton model : data.buttons) {
			Button button = new Button(buttons, SWT.PUSH);
			button.setText(model.label);
			button.addListener(SWT.Selection, e -> shell.dispose());
			if (shell.getDefaultButton() == null)
				shell.setDefaultButton(button);
		}
	}
}
