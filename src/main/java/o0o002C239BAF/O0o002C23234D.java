package o0o002C239BAF;

import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

/**
 * A window of the program.
 */
public class O0o002C23234D extends Shell {

	public O0o002C23234D(Display display, int style) {
		super(display, style);
	}

	public O0o002C23234D(Shell parent, int style) {
		super(parent, style);
	}

	@Override
	protected void checkSubclass() {
	}
}
