package o0o002C239BA5;

import org.eclipse.swt.widgets.Text;

/**
 * Helpers of text fields.
 */
public class TextFields {

	/**
	 * Sets the hint that an empty field shows.
	 */
	public static void setHint(Text text, String hint) {
		text.setMessage(hint);
	}
}
