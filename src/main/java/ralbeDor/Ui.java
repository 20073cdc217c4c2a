package ralbeDor;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.HashMap;
import java.util.Map;

import o0o002C239B85.ImageRef;

import o0o002C239BA5.ClickableBar;
import o0o002C239BA5.O0o002C238F2D;

import o0o002C239BAC.Globals;
import o0o002C239BAC.Colors;

import o0o002C239BAF.Label;
import o0o002C239BAF.O0o002C233782;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.PaintListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Device;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.graphics.Region;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

/**
 * Shared UI helpers: sizes, fonts and the look of the program's widgets.
 */
public class Ui {

	private static final Map<Integer, Font> FONTS = new HashMap<>();

	/**
	 * Converts a size in dp (96 dpi units) into pixels of the default display.
	 */
	public static int dp(int dp) {
		return Math.round(dp * Display.getDefault().getDPI().x / 96f);
	}

	/**
	 * The system font at the height given by the id in points, made once per id.
	 */
	public static Font getFont(int fontId) {
		return FONTS.computeIfAbsent(fontId, id -> {
			Display display = Display.getDefault();
			FontData data = display.getSystemFont().getFontData()[0];
			return new Font(display, data.getName(), id, SWT.NORMAL);
		});
	}

	/**
	 * Loads an image shipped beside the anchor class (on the default display when device is
	 * null); the caller disposes it.
	 */
	public static Image loadImage(Device device, Class<?> anchor, String path) {
		try (InputStream in = anchor.getResourceAsStream(path)) {
			return new Image(device != null ? device : Display.getDefault(), in);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	/**
	 * The main window's bounds, which the program's windows are sized and placed by.
	 */
	public static Rectangle getMainWindowBounds() {
		return Globals.mainWindow.getShell().getBounds();
	}

	/**
	 * Adds a caption line (the title of the field below it) to a grid, indent pixels below the
	 * control before it.
	 */
	public static void addLabel(Composite parent, String text, int indent) {
		org.eclipse.swt.widgets.Label label = new org.eclipse.swt.widgets.Label(parent, SWT.NONE);
		label.setText(text);
		GridData data = new GridData(SWT.FILL, SWT.CENTER, true, false);
		data.verticalIndent = indent;
		label.setLayoutData(data);
	}

	/**
	 * Sets the background and foreground colours of a control.
	 */
	public static void setColors(Control control, Color background, Color foreground) {
		control.setBackground(background);
		control.setForeground(foreground);
	}

	/**
	 * Paints a rounded rectangle of the colour, with the given arc, under the composite's content.
	 */
	public static void paintRoundedBackground(Composite composite, Color color, int arcWidth, int arcHeight) {
		composite.addPaintListener(e -> {
			Rectangle area = composite.getClientArea();
			e.gc.setAntialias(SWT.ON);
			e.gc.setBackground(color);
			e.gc.fillRoundRectangle(area.x, area.y, area.width, area.height, arcWidth, arcHeight);
		});
		composite.redraw();
	}

	/**
	 * Disposes a composite with everything in it.
	 */
	public static void disposeComposite(Composite composite) {
		if (!composite.isDisposed()) {
			composite.dispose();
		}
	}

	/**
	 * The composite's children, even ones added later, draw on its background.
	 */
	public static void inheritBackground(Composite composite) {
		composite.setBackgroundMode(SWT.INHERIT_FORCE);
	}

	/**
	 * Scrolls the scroller so that child number index of its content is at the left of the view,
	 * once the pending layout has given the children their places.
	 */
	public static void scrollToChild(O0o002C2388B8 scroller, Composite content, int index) {
		scroller.getDisplay().asyncExec(() -> {
			if (!scroller.isDisposed() && !content.isDisposed() && index < content.getChildren().length) {
				scroller.o0o002C2388AE(content.getChildren()[index].getBounds().x, scroller.o0o002C2388A8().y);
			}
		});
	}

	/**
	 * An image button showing the image (a path under the images' anchor) and the hover image under
	 * the pointer, while pressed and while selected. The images are disposed with the button.
	 */
	public static O0o002C238F2D createImageButton(Composite parent, String image, String hoverImage) {
		O0o002C238F2D button = new O0o002C238F2D(parent, SWT.NONE);
		Image normal = loadImage(parent.getDisplay(), ImageRef.class, image);
		Image hover = loadImage(parent.getDisplay(), ImageRef.class, hoverImage);
		O0o002C238F2D.O0o002C238F2F config = button.o0o002C2379F2();
		config.image = normal;
		config.o0o002C23744C = hover;
		config.o0o002C237450 = hover;
		config.o0o002C237453 = hover;
		button.addDisposeListener(e -> {
			normal.dispose();
			hover.dispose();
		});
		return button;
	}

	/** Font id (point size) of drawn titles and dividers. */
	public static int TITLE_FONT_ID = 15;

	/** Draws a one-pixel separator along the foot of a row label. */
	public static PaintListener UNDERLINE = e -> {
		Point size = ((Control) e.widget).getSize();
		e.gc.setForeground(Colors.HOVER);
		e.gc.drawLine(0, size.y - 1, size.x, size.y - 1);
	};

	/**
	 * The skin: the window background and text colours on the control and, through composites,
	 * on everything in it. A control whose data "skin" is false keeps its own look, and so does
	 * what is in it. A label with data "title" shows its shell's title.
	 */
	public static void applySkin(Control control) {
		if (Boolean.FALSE.equals(control.getData("skin")))
			return;
		boolean title = Boolean.TRUE.equals(control.getData("title"));
		control.setBackground(Colors.OPTION_BACKGROUND);
		control.setForeground(title ? Colors.TITLE : Colors.LABEL_TEXT);
		if (title && control instanceof O0o002C233782)
			((O0o002C233782) control).o0o002C23375C(control.getShell().getText());
		if (control instanceof Composite)
			for (Control child : ((Composite) control).getChildren())
				applySkin(child);
	}

	/**
	 * Sets the text and background colours of a control, unless its data "skin" is false.
	 */
	public static void setSkinColors(Control control, Color fg, Color bg) {
		if (Boolean.FALSE.equals(control.getData("skin")))
			return;
		control.setForeground(fg);
		control.setBackground(bg);
	}

	/**
	 * Sets the corners of a painted button (paintAsButton): rounded or square.
	 */
	public static void setRounded(Control control, boolean rounded) {
		control.setData("rounded", rounded);
	}

	/**
	 * Paints the control as a button: the text of its data "text" on the colour of its data
	 * "bgcolor", which becomes "enterbgcolor" under the pointer and "exitbgcolor" after it.
	 */
	public static void paintAsButton(Control control) {
		control.setForeground(Colors.TITLE);
		control.addPaintListener(e -> {
			Point area = control.getSize();
			int arc = Boolean.TRUE.equals(control.getData("rounded")) ? dp(8) : 0;
			e.gc.setBackground((Color) control.getData("bgcolor"));
			e.gc.fillRoundRectangle(0, 0, area.x, area.y, arc, arc);
			String text = (String) control.getData("text");
			Point size = e.gc.textExtent(text);
			e.gc.setForeground(control.getForeground());
			e.gc.drawText(text, (area.x - size.x) / 2, (area.y - size.y) / 2, true);
		});
		control.addListener(SWT.MouseEnter, e -> {
			control.setData("bgcolor", control.getData("enterbgcolor"));
			control.redraw();
		});
		control.addListener(SWT.MouseExit, e -> {
			control.setData("bgcolor", control.getData("exitbgcolor"));
			control.redraw();
		});
	}

	/**
	 * Draws text in the colour and font (by id) inside a box, vertically centred and, when center
	 * is set, horizontally too.
	 */
	public static void drawText(GC gc, String text, Color color, int x, int y, int w, int h, int fontId,
			boolean center) {
		gc.setFont(getFont(fontId));
		gc.setForeground(color);
		Point size = gc.textExtent(text);
		gc.drawText(text, center ? x + (w - size.x) / 2 : x, y + (h - size.y) / 2, true);
	}

	/**
	 * Draws a rounded border of the line width inside the rectangle, filled first when fill is set.
	 */
	public static void drawBorder(GC gc, Rectangle r, Color color, int lineWidth, Color fill, int radius) {
		if (fill != null) {
			gc.setBackground(fill);
			gc.fillRoundRectangle(r.x, r.y, r.width, r.height, radius, radius);
		}
		gc.setForeground(color);
		gc.setLineWidth(lineWidth);
		gc.drawRoundRectangle(r.x, r.y, r.width - lineWidth, r.height - lineWidth, radius, radius);
	}

	/**
	 * Draws the image centred in the area with the opacity given (0 to 1).
	 */
	public static void drawImageCentered(GC gc, Image image, Rectangle area, float alpha) {
		Rectangle size = image.getBounds();
		gc.setAlpha(Math.round(alpha * 255));
		gc.drawImage(image, area.x + (area.width - size.width) / 2, area.y + (area.height - size.height) / 2);
		gc.setAlpha(255);
	}

	/**
	 * The font of name fields.
	 */
	public static Font getNameFont() {
		return getFont(13);
	}

	/**
	 * Makes a shell the dark veil that lies over the main window behind a modal window.
	 */
	public static void makeVeil(Shell shell) {
		shell.setBackground(shell.getDisplay().getSystemColor(SWT.COLOR_BLACK));
		shell.setAlpha(160);
	}

	/**
	 * Gives a trimless shell rounded corners, by a region of its size; releaseCorners frees it.
	 */
	public static void roundCorners(Shell shell) {
		Point size = shell.getSize();
		int r = dp(10);
		int steps = 8;
		int[] points = new int[4 * (steps + 1) * 2];
		int[][] centres = { { r, r }, { size.x - r, r }, { size.x - r, size.y - r }, { r, size.y - r } };
		int n = 0;
		for (int corner = 0; corner < 4; corner++) {
			for (int step = 0; step <= steps; step++) {
				double angle = Math.toRadians(180 + 90 * corner + 90.0 * step / steps);
				points[n++] = centres[corner][0] + (int) Math.round(r * Math.cos(angle));
				points[n++] = centres[corner][1] + (int) Math.round(r * Math.sin(angle));
			}
		}
		Region region = new Region(shell.getDisplay());
		region.add(points);
		shell.setRegion(region);
	}

	/**
	 * Frees what roundCorners gave the shell, as the shell closes.
	 */
	public static void releaseCorners(Shell shell) {
		Region region = shell.getRegion();
		if (region != null) {
			shell.setRegion(null);
			region.dispose();
		}
	}

	/**
	 * A label in the system font at fontSize points; a null background keeps the inherited one.
	 */
	public static Label createLabel(Composite parent, String text, int style, int fontSize, Color foreground, Color background) {
		Label label = new Label(parent, style);
		label.setFont(getFont(fontSize));
		label.setForeground(foreground);
		if (background != null) {
			label.setBackground(background);
		}
		label.setText(text);
		return label;
	}

	/**
	 * A text link of the given width: link-coloured text, a lighter fill under the pointer.
	 */
	public static ClickableBar createLink(Composite parent, String text, int width) {
		ClickableBar link = createBar(parent, text, width, Colors.BACKGROUND, Colors.LINK_HOVER);
		link.setForeground(Colors.LINK_TEXT);
		return link;
	}

	/**
	 * A text button of the given width.
	 */
	public static ClickableBar createButton(Composite parent, String text, int width) {
		return createBar(parent, text, width, Colors.BUTTON, Colors.BUTTON_HOVER);
	}

	private static ClickableBar createBar(Composite parent, String text, int width, Color background, Color hover) {
		ClickableBar.Model model = new ClickableBar.Model();
		model.spacing = dp(8);
		model.background = background;
		model.hoverColor = hover;
		ClickableBar.Item item = new ClickableBar.Item();
		item.text = text;
		model.items.add(item);
		ClickableBar bar = new ClickableBar(parent, model, SWT.NONE);
		GridData data = new GridData(SWT.FILL, SWT.FILL, false, true);
		data.widthHint = width;
		bar.setLayoutData(data);
		bar.setCursor(Globals.handCursor);
		return bar;
	}
}
