package o0o002C239BA5;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import o0o002C239B85.ImageRef;

import o0o002C239BAC.Colors;

import ralbeDor.Ui;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.MouseListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Canvas;
import org.eclipse.swt.widgets.Composite;

/**
 * A bar of images and texts side by side, centred on a filled background, another fill under the
 * pointer. A disabled bar draws its texts grey. The model is read at each paint, so changes to it show at the next redraw.
 */
public class ClickableBar extends Canvas {

	/**
	 * One image (a resource beside ImageRef, drawn at width x height) or one text.
	 */
	public static class Item {
		public String image;
		public int width;
		public int height;
		public String text;
	}

	public static class Model {
		/** Gap between the items and around them. */
		public int spacing;
		public Color background;
		/** Background under the pointer; null keeps the background. */
		public Color hoverColor;
		public List<Item> items = new ArrayList<>();
	}

	private final Model model;
	private final Map<Item, Image> images = new HashMap<>();
	private Font font;
	private int height = SWT.DEFAULT;
	private boolean hover;
	private MouseListener clickListener;

	public ClickableBar(Composite parent, Model model, int style) {
		super(parent, style | SWT.DOUBLE_BUFFERED);
		this.model = model;
		setForeground(Colors.TEXT);
		addPaintListener(e -> paint(e.gc));
		addListener(SWT.MouseEnter, e -> setHover(true));
		addListener(SWT.MouseExit, e -> setHover(false));
		addDisposeListener(e -> {
			images.values().forEach(Image::dispose);
			if (font != null) {
				font.dispose();
			}
		});
	}

	public Model getModel() {
		return model;
	}

	/**
	 * Sets the text of the bar's text items, drawn in the given font style (SWT.NORMAL, SWT.BOLD...).
	 */
	public void setText(String text, int style) {
		for (Item item : model.items) {
			if (item.image == null) {
				item.text = text;
			}
		}
		FontData data = getFont().getFontData()[0];
		data.setStyle(style);
		if (font != null) {
			font.dispose();
		}
		font = new Font(getDisplay(), data);
		requestLayout();
		redraw();
	}

	/**
	 * Sets the click listener: the listener added last takes the place of the one before, so a
	 * click does the action of the screen now shown.
	 */
	@Override
	public void addMouseListener(MouseListener listener) {
		if (clickListener != null) {
			removeMouseListener(clickListener);
		}
		clickListener = listener;
		super.addMouseListener(listener);
	}

	/**
	 * Sets the height the bar asks its layout for.
	 */
	public void setHeight(int height) {
		this.height = height;
		requestLayout();
	}

	private void setHover(boolean hover) {
		this.hover = hover;
		redraw();
	}

	private void paint(GC gc) {
		Rectangle area = getClientArea();
		Color fill = hover && isEnabled() && model.hoverColor != null ? model.hoverColor : model.background;
		if (fill != null) {
			gc.setBackground(fill);
			gc.fillRectangle(area);
		}
		gc.setFont(font != null ? font : getFont());
		gc.setForeground(isEnabled() ? getForeground() : getDisplay().getSystemColor(SWT.COLOR_GRAY));
		int x = (area.width - contentWidth(gc)) / 2;
		for (Item item : model.items) {
			Point size = itemSize(gc, item);
			int y = (area.height - size.y) / 2;
			if (item.image != null) {
				Image image = image(item);
				Rectangle bounds = image.getBounds();
				gc.drawImage(image, 0, 0, bounds.width, bounds.height, x, y, size.x, size.y);
			} else {
				gc.drawText(item.text, x, y, true);
			}
			x += size.x + model.spacing;
		}
	}

	private Image image(Item item) {
		return images.computeIfAbsent(item, i -> Ui.loadImage(getDisplay(), ImageRef.class, i.image));
	}

	private Point itemSize(GC gc, Item item) {
		return item.image != null ? new Point(item.width, item.height) : gc.textExtent(item.text);
	}

	private int contentWidth(GC gc) {
		int width = 0;
		for (Item item : model.items) {
			width += itemSize(gc, item).x;
		}
		return width + model.spacing * Math.max(model.items.size() - 1, 0);
	}

	@Override
	public Point computeSize(int wHint, int hHint, boolean changed) {
		GC gc = new GC(this);
		gc.setFont(font != null ? font : getFont());
		int width = contentWidth(gc) + 2 * model.spacing;
		int contentHeight = 0;
		for (Item item : model.items) {
			contentHeight = Math.max(contentHeight, itemSize(gc, item).y);
		}
		gc.dispose();
		int barHeight = height != SWT.DEFAULT ? height : contentHeight + model.spacing;
		return new Point(wHint == SWT.DEFAULT ? width : wHint, hHint == SWT.DEFAULT ? barHeight : hHint);
	}
}
