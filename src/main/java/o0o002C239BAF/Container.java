package o0o002C239BAF;

import org.eclipse.swt.widgets.Composite;

/**
 * The panel that every screen is built from.
 */
public class Container extends Composite {

	public Container(Composite parent, int style) {
		super(parent, style);
	}
}
