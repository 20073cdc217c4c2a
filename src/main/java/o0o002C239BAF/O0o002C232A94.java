package o0o002C239BAF;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

/**
 * A plain label of the program.
 */
public class O0o002C232A94 extends Label {

	public O0o002C232A94(Composite parent, int style) {
		super(parent, style);
	}

	@Override
	protected void checkSubclass() {
	}
}
