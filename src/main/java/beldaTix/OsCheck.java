/*
 * Classifies the running operating system by lowercase substrings of the os.name property, falling
 * back to Other when none match.
 */
package beldaTix;

import java.util.Locale;

/**
 * Tells the operating system from the os.name property.
 */
public class OsCheck {

	public enum OSType {
		Windows, MacOS, Linux, Other
	}

	public static OSType getOperatingSystemType() {
		String os = System.getProperty("os.name", "").toLowerCase(Locale.ENGLISH);
		// This test must come before the Windows one, because "darwin" contains "win" and would
		// otherwise be classed as Windows.
		if (os.contains("mac") || os.contains("darwin")) {
			return OSType.MacOS;
		}
		if (os.contains("win")) {
			return OSType.Windows;
		}
		if (os.contains("nux")) {
			return OSType.Linux;
		}
		return OSType.Other;
	}
}
