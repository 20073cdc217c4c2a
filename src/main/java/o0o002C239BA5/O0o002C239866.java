package o0o002C239BA5;

import o0o002C239BAF.Container;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;

/**
 * Picks a point on the screen: the button covers the screen with a still picture of it, and the
 * point clicked there is shown and handed to the listener (Esc leaves it unchanged).
 */
public class O0o002C239866 extends Container {

	/**
	 * Told the picked point, in screen coordinates.
	 */
	public interface O0o002C239867 {
		void o0o002C239864(Point pointOnMonitor);
	}

	/**
	 * The picker's options.
	 */
	public static class O0o002C239868 {
		/** The point shown at first, or null. */
		public Point o0o002C239863;
		/** Whether a point can be picked at first. */
		public boolean o0o002C239862;
	}

	private final Label shown;
	private O0o002C239867 listener;

	public O0o002C239866(Composite parent, O0o002C239868 options, int style) {
		super(parent, style);
		GridLayout layout = new GridLayout(2, false);
		layout.marginWidth = layout.marginHeight = 0;
		setLayout(layout);
		shown = new Label(this, SWT.NONE);
		shown.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		show(options.o0o002C239863);
		Button pick = new Button(this, SWT.PUSH);
		pick.setText("Pick on screen…");
		pick.addListener(SWT.Selection, e -> catchClick());
		setEnabled(options.o0o002C239862);
	}

	public void o0o002C239865(O0o002C239867 listener) {
		this.listener = listener;
	}

	private void show(Point point) {
		shown.setText(point == null ? "" : point.x + ", " + point.y);
	}

	private void catchClick() {
		Display display = getDisplay();
		Rectangle area = display.getBounds();
		Image screen = new Image(display, area.width, area.height);
		GC gc = new GC(display);
		gc.copyArea(screen, area.x, area.y);
		gc.dispose();
		Shell catcher = new Shell(getShell(), SWT.NO_TRIM);
		catcher.setBounds(area);
		catcher.setCursor(display.getSystemCursor(SWT.CURSOR_CROSS));
		catcher.addListener(SWT.Paint, e -> e.gc.drawImage(screen, 0, 0));
		catcher.addListener(SWT.Dispose, e -> screen.dispose());
		catcher.addListener(SWT.KeyDown, e -> {
			if (e.keyCode == SWT.ESC) {
				catcher.close();
			}
		});
		catcher.addListener(SWT.MouseDown, e -> {
			Point point = new Point(area.x + e.x, area.y + e.y);
			catcher.close();
			show(point);
			if (listener != null) {
				listener.o0o002C239864(point);
			}
		});
		catcher.open();
	}
}
