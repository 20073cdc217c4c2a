package licence;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

/**
 * STAND-IN for the licence server that the paint program guide asks whether the signed-in user
 * holds a licence for the paint program's edition. This machine has no such server and no key is
 * made: every request is logged and refused.
 */
public class LicenceServer {
	private static Logger LOG = LogManager.getLogger(LicenceServer.class);

	public static boolean check(String edition, String token) {
		LOG.info("licence request for " + edition + (token.isEmpty() ? " without" : " with") + " a session token: refused");
		return false;
	}
}
