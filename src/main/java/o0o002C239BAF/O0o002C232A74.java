package o0o002C239BAF;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;

/**
 * A text field of the program.
 */
public class O0o002C232A74 extends Text {

	public O0o002C232A74(Composite parent, int style) {
		super(parent, style);
	}

	@Override
	protected void checkSubclass() {
	}
}
