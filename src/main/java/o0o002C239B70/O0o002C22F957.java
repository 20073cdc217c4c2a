package o0o002C239B70;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

import host.HostApplication;

import o0o002C239BAC.Globals;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

/**
 * Project controller: hands the project calls of the device facade to the host application, and
 * keeps the program's string settings (serverPort, ignoreWinMonitor, ...) in settings.properties in
 * the data directory. Every get reads the file again, so a value written elsewhere or before a
 * restart is seen.
 */
public class O0o002C22F957 {
	private static Logger LOG = LogManager.getLogger(O0o002C22F957.class);
	private static final Object LOCK = new Object();

	public void o0o002C22EC1E(int direction) {
		HostApplication.call("o0o002C22EC1E", direction);
	}

	public void o0o002C22EC3C() {
		HostApplication.call("o0o002C22EC3C");
	}

	public void o0o002C22EC5A() {
		HostApplication.call("o0o002C22EC5A");
	}

	public void o0o002C22F096() {
		HostApplication.call("o0o002C22F096");
	}

	public void o0o002C22F0BB(String newValue) {
		HostApplication.call("o0o002C22F0BB", newValue);
	}

	public void o0o002C22F5C4(String title) {
		HostApplication.call("o0o002C22F5C4", title);
	}

	public void o0o002C22F5C6(boolean fullscreen) {
		HostApplication.call("o0o002C22F5C6", fullscreen);
	}

	public void o0o002C22F5D1() {
		HostApplication.call("o0o002C22F5D1");
	}

	public void o0o002C22F5E0(String name) {
		HostApplication.call("o0o002C22F5E0", name);
	}

	public void o0o002C22F739(int mode) {
		HostApplication.call("o0o002C22F739", mode);
	}

	/** The setting of that name, or null when it is not set. */
	public String getSetting(String name) {
		synchronized (LOCK) {
			return load().getProperty(name);
		}
	}

	/** Sets the setting of that name to the value and writes the file. */
	public void setSetting(String name, String value) {
		synchronized (LOCK) {
			Properties settings = load();
			settings.setProperty(name, value);
			try (OutputStream out = new FileOutputStream(file())) {
				settings.store(out, null);
			} catch (IOException e) {
				LOG.error("cannot write " + file(), e);
			}
		}
	}

	private static File file() {
		return new File(Globals.dataDir, "settings.properties");
	}

	private static Properties load() {
		Properties settings = new Properties();
		File file = file();
		if (file.isFile()) {
			try (InputStream in = new FileInputStream(file)) {
				settings.load(in);
			} catch (IOException e) {
				LOG.error("cannot read " + file, e);
			}
		}
		return settings;
	}
}
