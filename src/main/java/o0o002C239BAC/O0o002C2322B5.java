package o0o002C239BAC;

import beldaTix.OsCheck;

/**
 * The platform flags. They are read on every use, so assigning one switches the code it gates.
 */
public class O0o002C2322B5 {

	/** Running on macOS. */
	public static boolean o0o002C2309D0 = OsCheck.getOperatingSystemType() == OsCheck.OSType.MacOS;

	/** Running on Windows. */
	public static boolean o0o002C2309D1 = OsCheck.getOperatingSystemType() == OsCheck.OSType.Windows;
}
