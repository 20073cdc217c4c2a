package o0o002C239B89;

import o0o002C239BB8.Devices;

/**
 * The settings of the paint program guide.
 */
public class Settings {

	private static final Settings INSTANCE = new Settings();

	public static Settings getInstance() {
		return INSTANCE;
	}

	/**
	 * Whether the guide serves the paint program: on unless the setting "paintGuide" is "false".
	 */
	public boolean isEnabled() {
		return !"false".equals(Devices.facade.getSetting("paintGuide"));
	}
}
