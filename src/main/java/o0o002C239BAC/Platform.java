package o0o002C239BAC;

import beldaTix.OsCheck;

/**
 * The platform flags. They are read on every use, so assigning one switches the code it gates.
 */
public class Platform {

	/** Running on macOS. */
	public static boolean IS_MAC = OsCheck.getOperatingSystemType() == OsCheck.OSType.MacOS;

	/** Running on Windows. */
	public static boolean IS_WINDOWS = OsCheck.getOperatingSystemType() == OsCheck.OSType.Windows;
}
