package o0o002C239BAF;

import org.eclipse.swt.widgets.Composite;

/**
 * A plain label of the program.
 */
public class Label extends org.eclipse.swt.widgets.Label {

	public Label(Composite parent, int style) {
		super(parent, style);
	}

	@Override
	protected void checkSubclass() {
	}
}
