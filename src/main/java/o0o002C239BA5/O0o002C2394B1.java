package o0o002C239BA5;

import java.util.Locale;

import o0o002C239BAF.Container;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * A number field: typing is limited to numbers with the given decimals up to the maximum, and the
 * listener gets each new value, null when the field is cleared. Values below the minimum can be
 * typed (on the way to a larger one); the caller judges them.
 */
public class O0o002C2394B1 extends Container {

	/**
	 * Told the field's value after each change.
	 */
	public interface O0o002C2394B2 {
		void o0o002C2394AA(Double value);
	}

	/**
	 * The field's options.
	 */
	public static class O0o002C2394B3 {
		/** Initial value; one outside min..max leaves the field empty. */
		public double o0o002C2394A2;
		/** Minimum. */
		public double o0o002C2394A6;
		/** Maximum. */
		public double o0o002C2394A5 = Double.MAX_VALUE;
		/** Unit shown after the field, or null. */
		public String o0o002C2394A7;
		/** Number of decimals that may be typed. */
		public int decimals;
	}

	private final O0o002C2394B3 options;
	private final Text text;
	private O0o002C2394B2 listener;

	public O0o002C2394B1(Composite parent, O0o002C2394B3 options, int style) {
		super(parent, style);
		this.options = options;
		GridLayout layout = new GridLayout(options.o0o002C2394A7 == null ? 1 : 2, false);
		layout.marginWidth = layout.marginHeight = 0;
		setLayout(layout);
		text = new Text(this, SWT.BORDER | SWT.SINGLE);
		text.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, true));
		if (options.o0o002C2394A7 != null) {
			new Label(this, SWT.NONE).setText(options.o0o002C2394A7);
		}
		double value = options.o0o002C2394A2;
		if (value >= options.o0o002C2394A6 && value <= options.o0o002C2394A5) {
			text.setText(String.format(Locale.ROOT, "%." + options.decimals + "f", value));
		}
		text.addListener(SWT.Verify, e -> {
			String old = text.getText();
			e.doit = accepts(old.substring(0, e.start) + e.text + old.substring(e.end));
		});
		text.addListener(SWT.Modify, e -> {
			if (listener != null) {
				listener.o0o002C2394AA(parse(text.getText()));
			}
		});
	}

	public void o0o002C2394AE(O0o002C2394B2 listener) {
		this.listener = listener;
	}

	private boolean accepts(String s) {
		String sign = options.o0o002C2394A6 < 0 ? "-?" : "";
		String fraction = options.decimals > 0 ? "(\\.\\d{0," + options.decimals + "})?" : "";
		if (!s.matches(sign + "\\d*" + fraction)) {
			return false;
		}
		Double value = parse(s);
		return value == null || value <= options.o0o002C2394A5;
	}

	private static Double parse(String s) {
		try {
			return Double.valueOf(s);
		} catch (NumberFormatException e) {
			// Empty, or only a sign or point so far.
			return null;
		}
	}
}
