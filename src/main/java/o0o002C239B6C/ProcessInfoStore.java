package o0o002C239B6C;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import o0o002C239BAC.Globals;

/**
 * The pending launch: the command of a program to start again, one argument a line, in the file
 * "pending-launch" of the data directory.
 */
public class ProcessInfoStore {

	private static File file() {
		return new File(Globals.dataDir, "pending-launch");
	}

	/**
	 * The pending command, or null when none is pending.
	 */
	public static synchronized String readPending() {
		File file = file();
		if (!file.isFile()) {
			return null;
		}
		try {
			return Files.readString(file.toPath(), StandardCharsets.UTF_8);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public static synchronized void writePending(String command) {
		try {
			Files.writeString(file().toPath(), command, StandardCharsets.UTF_8);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public static synchronized void clearPending() {
		file().delete();
	}
}
