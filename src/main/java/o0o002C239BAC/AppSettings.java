package o0o002C239BAC;

import java.util.Locale;

/**
 * The program settings that the screens read.
 */
public class AppSettings {

	/** The UI language, an index of O0o002C234E89. */
	public int uiLanguage = O0o002C234E89.indexOf(Locale.getDefault());
}
