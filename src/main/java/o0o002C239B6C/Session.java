package o0o002C239B6C;

import o0o002C239BB8.Devices;

/**
 * The signed-in session with the paint program's service. Signing in is that service's business:
 * it leaves its token in the setting "sessionToken". The token is empty until one is set there.
 */
public class Session {

	private static final Session INSTANCE = new Session();

	private volatile String token;

	private Session() {
		refresh();
	}

	public static Session getInstance() {
		return INSTANCE;
	}

	public String getToken() {
		return token;
	}

	/**
	 * Reads the token from the settings again.
	 */
	public void refresh() {
		String value = Devices.facade.getSetting("sessionToken");
		token = value == null ? "" : value;
	}
}
