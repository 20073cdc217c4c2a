package o0o002C239BA5;

/**
 * The handlers of a dialog's buttons.
 */
public class DialogButton {

	/**
	 * Called when its button is pressed; true lets the dialog close.
	 */
	public interface Handler {
		boolean pressed();
	}
}
