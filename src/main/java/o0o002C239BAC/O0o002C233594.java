package o0o002C239BAC;

import java.io.File;

/**
 * The program's globals.
 */
public class O0o002C233594 {

	/**
	 * The data directory: the system property data.dir, else a folder under the user's home. It is
	 * created when absent; settings, preset tables and menus are kept in it.
	 */
	public static String o0o002C23283F = dataDirectory();

	private static String dataDirectory() {
		File dir = new File(System.getProperty("data.dir",
				System.getProperty("user.home") + File.separator + ".controller-desktop"));
		dir.mkdirs();
		return dir.getPath();
	}
}
