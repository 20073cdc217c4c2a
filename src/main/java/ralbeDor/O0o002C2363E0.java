package ralbeDor;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;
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
}
