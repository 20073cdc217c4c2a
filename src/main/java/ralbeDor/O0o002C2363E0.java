package ralbeDor;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.HashMap;
import java.util.Map;

import o0o002C239BA5.ClickableBar;

import o0o002C239BAC.O0o002C233594;
import o0o002C239BAC.O0o002C23445C;

import o0o002C239BAF.O0o002C232A94;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Device;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;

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
	 * A label in the system font at fontSize points; a null background keeps the inherited one.
	 */
	public static O0o002C232A94 createLabel(Composite parent, String text, int style, int fontSize, Color foreground, Color background) {
		O0o002C232A94 label = new O0o002C232A94(parent, style);
		label.setFont(o0o002C235C80(fontSize));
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
		ClickableBar link = createBar(parent, text, width, O0o002C23445C.BACKGROUND, O0o002C23445C.LINK_HOVER);
		link.setForeground(O0o002C23445C.o0o002C234434);
		return link;
	}

	/**
	 * A text button of the given width.
	 */
	public static ClickableBar createButton(Composite parent, String text, int width) {
		return createBar(parent, text, width, O0o002C23445C.o0o002C234420, O0o002C23445C.o0o002C234429);
	}

	private static ClickableBar createBar(Composite parent, String text, int width, Color background, Color hover) {
		ClickableBar.Model model = new ClickableBar.Model();
		model.spacing = o0o002C236138(8);
		model.background = background;
		model.hoverColor = hover;
		ClickableBar.Item item = new ClickableBar.Item();
		item.text = text;
		model.items.add(item);
		ClickableBar bar = new ClickableBar(parent, model, SWT.NONE);
		GridData data = new GridData(SWT.FILL, SWT.FILL, false, true);
		data.widthHint = width;
		bar.setLayoutData(data);
		bar.setCursor(O0o002C233594.o0o002C232832);
		return bar;
	}
}
