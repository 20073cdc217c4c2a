package o0o002C239BA5;

/**
 * The handlers of a dialog's buttons.
 */
public class O0o002C23597A {

	/**
	 * Called when its button is pressed; true lets the dialog close.
	 */
	public interface O0o002C23597B {
		boolean o0o002C232C54();
	}
}
