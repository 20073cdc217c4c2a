package ralbeDor;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.HashMap;
import java.util.Map;

import o0o002C239BAC.O0o002C233594;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Device;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Rectangle;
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
	 * Adds a caption line (the title of the field below it) to a grid, indent pixels below the
	 * control before it.
	 */
	public static void o0o002C235FEA(org.eclipse.swt.widgets.Composite parent, String text, int indent) {
		org.eclipse.swt.widgets.Label label = new org.eclipse.swt.widgets.Label(parent, SWT.NONE);
		label.setText(text);
		org.eclipse.swt.layout.GridData data = new org.eclipse.swt.layout.GridData(SWT.FILL, SWT.CENTER, true, false);
		data.verticalIndent = indent;
		label.setLayoutData(data);
	}
}
