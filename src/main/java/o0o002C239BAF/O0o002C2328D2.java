package o0o002C239BAF;

import org.eclipse.swt.widgets.Listener;

/**
 * An event listener of the program's widgets.
 */
public interface O0o002C2328D2 extends Listener {
}
