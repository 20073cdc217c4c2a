package o0o002C239BAC;

import java.util.Arrays;
import java.util.Locale;

/**
 * The UI languages. The program settings' uiLanguage is an index into them.
 */
public class Languages {

	private static final String[] CODES = { "en", "zh_CN", "zh_TW", "ja", "ko" };

	/** Simplified Chinese. */
	public static int ZH_CN = 1;

	/**
	 * The code of the current UI language.
	 */
	public static String currentCode() {
		return CODES[Globals.settings.uiLanguage];
	}

	/**
	 * The index of a locale's language, English when it has none.
	 */
	public static int indexOf(Locale locale) {
		int index = Arrays.asList(CODES).indexOf(locale.getLanguage() + "_" + locale.getCountry());
		if (index < 0) {
			index = Arrays.asList(CODES).indexOf(locale.getLanguage());
		}
		return Math.max(index, 0);
	}
}
