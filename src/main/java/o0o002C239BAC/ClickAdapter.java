package o0o002C239BAC;

import org.eclipse.swt.events.MouseAdapter;

/**
 * The click handler of the program's buttons and links; callers override mouseUp.
 */
public class ClickAdapter extends MouseAdapter {
}
