package o0o002C239BAF;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Canvas;
import org.eclipse.swt.widgets.Composite;

/**
 * A label that paints its own text inside a padding, aligned by the style (SWT.LEFT, SWT.CENTER or
 * SWT.RIGHT), so that callers can paint borders and hover states around it.
 */
public class O0o002C233782 extends Canvas {

	private String text = "";
	private int left, top, right, bottom;
	private final int align;

	public O0o002C233782(Composite parent, int style) {
		// The alignment is kept here, not passed on: for a Canvas SWT.CENTER is SWT.EMBEDDED.
		super(parent, style & ~(SWT.LEFT | SWT.CENTER | SWT.RIGHT));
		align = style & (SWT.LEFT | SWT.CENTER | SWT.RIGHT);
		addPaintListener(e -> {
			Rectangle area = getClientArea();
			e.gc.setFont(getFont());
			e.gc.setForeground(isEnabled() ? getForeground() : getDisplay().getSystemColor(SWT.COLOR_GRAY));
			Point size = e.gc.textExtent(text);
			int x = left;
			if ((align & SWT.CENTER) != 0) {
				x = (area.width - size.x) / 2;
			} else if ((align & SWT.RIGHT) != 0) {
				x = area.width - right - size.x;
			}
			e.gc.drawText(text, x, top + (area.height - top - bottom - size.y) / 2, true);
		});
	}

	public void o0o002C23375C(String text) {
		this.text = text == null ? "" : text;
		redraw();
	}

	public void o0o002C233700(int left, int top, int right, int bottom) {
		this.left = left;
		this.top = top;
		this.right = right;
		this.bottom = bottom;
		redraw();
	}

	@Override
	public Point computeSize(int wHint, int hHint, boolean changed) {
		GC gc = new GC(this);
		gc.setFont(getFont());
		Point size = gc.textExtent(text);
		gc.dispose();
		return new Point(wHint == SWT.DEFAULT ? size.x + left + right : wHint,
				hHint == SWT.DEFAULT ? size.y + top + bottom : hHint);
	}
}
