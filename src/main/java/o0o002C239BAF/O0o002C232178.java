package o0o002C239BAF;

import org.eclipse.swt.events.PaintListener;

/**
 * A paint listener of the program's widgets.
 */
public interface O0o002C232178 extends PaintListener {
}
