package o0o002C239BAC;

import licence.LicenceServer;

import o0o002C239B6C.Session;

import o0o002C239BB8.Devices;

/**
 * The edition of the paint program that the guide panel serves: CSP unless the setting "edition"
 * says UDM.
 */
public class Edition {

	private static final String SETTING = "edition";

	public static boolean isCsp() {
		return !"UDM".equals(Devices.facade.getSetting(SETTING));
	}

	/**
	 * Asks the licence server whether the signed-in user holds a licence for this edition.
	 */
	public static boolean isLicensed() {
		return LicenceServer.check(isCsp() ? "CSP" : "UDM", Session.getInstance().getToken());
	}

	/**
	 * The code of the UI language ("en", "zh_CN", ...), as the guide's images are named.
	 */
	public static String getLocale() {
		return Languages.currentCode();
	}
}
