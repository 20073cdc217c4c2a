package o0o002C239BA5;

import o0o002C239BAF.Container;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;

/**
 * A check box with a coloured label; the listener gets each new state.
 */
public class O0o002C238F6F extends Container {

	/** The state value of a checked box; an unchecked one has 1. */
	private static final int CHECKED = 3;

	/**
	 * Told the new state after each click.
	 */
	public interface O0o002C238F70 {
		void o0o002C238F61(boolean isChecked);
	}

	/**
	 * The check box's options.
	 */
	public static class O0o002C238F74 {
		/** Label text. */
		public String text;
		/** Label colour. */
		public Color color;
		/** Initial state: 3 checked, 1 not. */
		public int o0o002C238F58;
	}

	private O0o002C238F70 listener;

	public O0o002C238F6F(Composite parent, O0o002C238F74 options, int style) {
		super(parent, style);
		setLayout(new FillLayout());
		Button box = new Button(this, SWT.CHECK);
		box.setText(options.text);
		box.setForeground(options.color);
		box.setSelection(options.o0o002C238F58 == CHECKED);
		box.addListener(SWT.Selection, e -> {
			if (listener != null) {
				listener.o0o002C238F61(box.getSelection());
			}
		});
	}

	public void o0o002C238F65(O0o002C238F70 listener) {
		this.listener = listener;
	}
}
