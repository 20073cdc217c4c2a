package o0o002C239BAF;

import org.eclipse.swt.events.PaintListener;

/**
 * A paint listener of the program's widgets.
 */
public interface PaintHandler extends PaintListener {
}
