package o0o002C239BAF;

import org.eclipse.swt.widgets.Composite;

/**
 * The panel that every screen is built from.
 */
public class O0o002C232177 extends Composite {

	public O0o002C232177(Composite parent, int style) {
		super(parent, style);
	}
}
