package o0o002C239BAF;

import org.eclipse.swt.widgets.Canvas;
import org.eclipse.swt.widgets.Composite;

/**
 * A surface that its paint listeners draw.
 */
public class PaintArea extends Canvas {

	public PaintArea(Composite parent, int style) {
		super(parent, style);
	}
}
