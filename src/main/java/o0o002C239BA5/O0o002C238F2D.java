package o0o002C239BA5;

import o0o002C239BAC.Globals;
import o0o002C239BAC.Colors;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Canvas;
import org.eclipse.swt.widgets.Composite;

/**
 * A button that paints an image or a text, with other images under the pointer, while pressed
 * and while selected. Callers set its look in o0o002C2379F2() and apply it with o0o002C232041.
 */
public class O0o002C238F2D extends Canvas {

	private static final int PADDING = 6;

	/**
	 * The look of the button.
	 */
	public static class O0o002C238F2F {
		public Image image;
		public String text;
		/** Tooltip. */
		public String o0o002C237464;
		/** Alignment of the content: SWT.LEFT, SWT.CENTER or SWT.RIGHT. */
		public int align = SWT.CENTER;
		/** Image under the pointer; null keeps the normal image. */
		public Image o0o002C23744C;
		/** Image while pressed; null keeps the normal image. */
		public Image o0o002C237450;
		/** Image while selected; null keeps the normal image. */
		public Image o0o002C237453;
	}

	private final O0o002C238F2F config = new O0o002C238F2F();
	private boolean hover;
	private boolean pressed;
	private boolean selected;

	public O0o002C238F2D(Composite parent, int style) {
		super(parent, style | SWT.DOUBLE_BUFFERED);
		addPaintListener(e -> paint(e.gc));
		addListener(SWT.MouseEnter, e -> setState(true, pressed));
		addListener(SWT.MouseExit, e -> setState(false, false));
		addListener(SWT.MouseDown, e -> setState(hover, true));
		addListener(SWT.MouseUp, e -> setState(hover, false));
	}

	public O0o002C238F2F o0o002C2379F2() {
		return config;
	}

	/**
	 * Applies the look set in the config; an active button shows the hand cursor.
	 */
	public void o0o002C232041(boolean active) {
		setToolTipText(config.o0o002C237464);
		setCursor(active ? Globals.handCursor : null);
		redraw();
	}

	public void o0o002C2382E9(boolean selected) {
		this.selected = selected;
		redraw();
	}

	private void setState(boolean hover, boolean pressed) {
		this.hover = hover;
		this.pressed = pressed;
		redraw();
	}

	private Image currentImage() {
		Image image = selected ? config.o0o002C237453 : pressed ? config.o0o002C237450 : hover ? config.o0o002C23744C : null;
		return image != null ? image : config.image;
	}

	private void paint(GC gc) {
		Rectangle area = getClientArea();
		Image image = currentImage();
		Point size = contentSize(gc);
		int x = config.align == SWT.RIGHT ? area.width - size.x
				: config.align == SWT.LEFT ? 0 : (area.width - size.x) / 2;
		int y = (area.height - size.y) / 2;
		if (image != null) {
			gc.drawImage(image, x, y);
			return;
		}
		if (selected || hover) {
			gc.setBackground(selected ? Colors.ACCENT : Colors.BUTTON_HOVER);
			gc.fillRoundRectangle(0, 0, area.width, area.height, PADDING, PADDING);
		}
		gc.setForeground(getForeground());
		gc.drawText(config.text == null ? "" : config.text, x + PADDING, y + PADDING, true);
	}

	private Point contentSize(GC gc) {
		if (currentImage() != null) {
			Rectangle bounds = currentImage().getBounds();
			return new Point(bounds.width, bounds.height);
		}
		Point text = gc.textExtent(config.text == null ? "" : config.text);
		return new Point(text.x + 2 * PADDING, text.y + 2 * PADDING);
	}

	@Override
	public Point computeSize(int wHint, int hHint, boolean changed) {
		GC gc = new GC(this);
		Point size = contentSize(gc);
		gc.dispose();
		return new Point(wHint == SWT.DEFAULT ? size.x : wHint, hHint == SWT.DEFAULT ? size.y : hHint);
	}
}
