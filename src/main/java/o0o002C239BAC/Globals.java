package o0o002C239BAC;

import java.io.File;

import org.eclipse.swt.graphics.Cursor;

/**
 * The program's globals.
 */
public class Globals {

	/** The main window, set by the start. */
	public static MainWindow mainWindow;

	/** When true the windows' root panels get the program's skin. */
	public static boolean skinned = true;

	/** The hand cursor of links and buttons, set by the start. */
	public static Cursor handCursor;

	/**
	 * The data directory: the system property data.dir, else a folder under the user's home. It is
	 * created when absent; settings, preset tables and menus are kept in it.
	 */
	public static String dataDir = dataDirectory();

	/** The program settings. */
	public static AppSettings settings = new AppSettings();

	private static String dataDirectory() {
		File dir = new File(System.getProperty("data.dir",
				System.getProperty("user.home") + File.separator + ".controller-desktop"));
		dir.mkdirs();
		return dir.getPath();
	}
}
