package ralbeDor;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.HashMap;
import java.util.Map;

import o0o002C239B85.O0o002C230A18;

import o0o002C239BA5.O0o002C238F2D;

import o0o002C239BAC.O0o002C233594;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Device;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;

/**
 * Shared UI helpers: sizes, fonts and the look of the program's widgets.
 */
public class O0o002C2363E0 {

	private static final Map<Integer, Font> FONTS = new HashMap<>();

	/**
	 * Converts a size in dp (96 dpi units) into pixels of the default display.
	 */
	public static int o0o002C236138(int dp) {
		return Math.round(dp * Display.getDefault().getDPI().x / 96f);
	}

	/**
	 * The system font at the height given by the id in points, made once per id.
	 */
	public static Font o0o002C235C80(int fontId) {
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
	public static Image o0o002C235C6A(Device device, Class<?> anchor, String path) {
		try (InputStream in = anchor.getResourceAsStream(path)) {
			return new Image(device != null ? device : Display.getDefault(), in);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	/**
	 * The main window's bounds, which the program's windows are sized and placed by.
	 */
	public static Rectangle o0o002C235531() {
		return O0o002C233594.o0o002C23281E.o0o002C2336E1().getBounds();
	}

	/**
	 * Adds a caption line (the title of the field below it) to a grid, indent pixels below the
	 * control before it.
	 */
	public static void o0o002C235FEA(Composite parent, String text, int indent) {
		Label label = new Label(parent, SWT.NONE);
		label.setText(text);
		GridData data = new GridData(SWT.FILL, SWT.CENTER, true, false);
		data.verticalIndent = indent;
		label.setLayoutData(data);
	}

	/**
	 * Sets the background and foreground colours of a control.
	 */
	public static void o0o002C2346AF(Control control, Color background, Color foreground) {
		control.setBackground(background);
		control.setForeground(foreground);
	}

	/**
	 * Paints a rounded rectangle of the colour, with the given arc, under the composite's content.
	 */
	public static void o0o002C2346BA(Composite composite, Color color, int arcWidth, int arcHeight) {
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
	public static void o0o002C2353A5(Composite composite) {
		if (!composite.isDisposed()) {
			composite.dispose();
		}
	}

	/**
	 * The composite's children, even ones added later, draw on its background.
	 */
	public static void o0o002C23567F(Composite composite) {
		composite.setBackgroundMode(SWT.INHERIT_FORCE);
	}

	/**
	 * Scrolls the scroller so that child number index of its content is at the left of the view,
	 * once the pending layout has given the children their places.
	 */
	public static void o0o002C235707(O0o002C2388B8 scroller, Composite content, int index) {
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
	public static O0o002C238F2D o0o002C236273(Composite parent, String image, String hoverImage) {
		O0o002C238F2D button = new O0o002C238F2D(parent, SWT.NONE);
		Image normal = o0o002C235C6A(parent.getDisplay(), O0o002C230A18.class, image);
		Image hover = o0o002C235C6A(parent.getDisplay(), O0o002C230A18.class, hoverImage);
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
}
