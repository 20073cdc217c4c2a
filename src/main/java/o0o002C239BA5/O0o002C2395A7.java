package o0o002C239BA5;

import o0o002C239BAF.Container;

import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;

/**
 * A drop-down list of texts; the listener gets the index the user picks.
 */
public class O0o002C2395A7 extends Container {

	/**
	 * Told the index of the picked item.
	 */
	public interface O0o002C2395A8 {
		void o0o002C239582(int index);
	}

	/**
	 * The list's options.
	 */
	public static class O0o002C2395A9 {
		/** The items. */
		public List<String> o0o002C239581;
		/** Index of the item selected at first. */
		public int o0o002C23957B;
	}

	private final Combo combo;
	private O0o002C2395A8 listener;

	public O0o002C2395A7(Composite parent, O0o002C2395A9 options, int style) {
		super(parent, style);
		setLayout(new FillLayout());
		combo = new Combo(this, SWT.READ_ONLY | SWT.DROP_DOWN);
		combo.setItems(options.o0o002C239581.toArray(new String[0]));
		combo.select(options.o0o002C23957B);
		combo.addListener(SWT.Selection, e -> {
			if (listener != null) {
				listener.o0o002C239582(combo.getSelectionIndex());
			}
		});
	}

	public void o0o002C2395A4(O0o002C2395A8 listener) {
		this.listener = listener;
	}
}
