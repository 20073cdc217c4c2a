package o0o002C239BAC;

import java.util.Locale;

/**
 * The program settings that the screens read.
 */
public class AppSettings {

	/** The UI language, an index of Languages. */
	public int uiLanguage = Languages.indexOf(Locale.getDefault());
}
