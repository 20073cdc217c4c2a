/*
 * Checks that each DeviceFacade method forwards to a controller whose host call is recorded in
 * HostApplication.CALLS, and that settings persist in settings.properties inside Globals.dataDir.
 */
package welbeVo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.Reader;
import java.io.Writer;
import java.util.Arrays;
import java.util.Properties;

import host.HostApplication;

import o0o002C239BA6.Facade;

import o0o002C239BAC.Globals;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class DeviceFacadeTest {

	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	@Before
	public void dataDir() {
		Globals.dataDir = dir.getRoot().getPath();
	}

	@Test
	public void everyCallReachesItsController() throws Exception {
		Facade facade = new DeviceFacade();
		// CALLS is a static list shared by everything that calls the host, so it is cleared to
		// compare only this test's calls, in order.
		HostApplication.CALLS.clear();
		facade.o0o002C230815("fader", 3, 7);
		facade.o0o002C230816(2, 1);
		facade.o0o002C230817(5);
		facade.o0o002C230818();
		facade.o0o002C230819();
		facade.o0o002C23081A();
		facade.o0o002C23081B();
		facade.o0o002C23081C();
		facade.o0o002C23081D(4, true, 250L);
		facade.o0o002C23081E(6, 0.5);
		facade.o0o002C23081F(-1);
		facade.o0o002C230820();
		facade.o0o002C230821();
		facade.o0o002C230822();
		facade.o0o002C230823("v");
		facade.o0o002C230824("t");
		facade.o0o002C230825(true);
		facade.o0o002C230826();
		facade.o0o002C230827("n");
		facade.o0o002C230828(9);
		// Arguments are rendered with String.valueOf, so 250L appears as "250" and 0.5 as "0.5";
		// each facade method maps to exactly one host call name.
		assertEquals(Arrays.asList("o0o002C236EC9(fader, 3, 7)", "o0o002C236ECF(2, 1)", "o0o002C22FB26(5)",
				"o0o002C22FB45()", "o0o002C22FC91()", "o0o002C22FDE7()", "o0o002C22FE17()", "o0o002C230234()",
				"o0o002C230332(4, true, 250)", "o0o002C230350(6, 0.5)", "o0o002C22EC1E(-1)", "o0o002C22EC3C()",
				"o0o002C22EC5A()", "o0o002C22F096()", "o0o002C22F0BB(v)", "o0o002C22F5C4(t)", "o0o002C22F5C6(true)",
				"o0o002C22F5D1()", "o0o002C22F5E0(n)", "o0o002C22F739(9)"), HostApplication.CALLS);

		facade.setSetting("serverPort", "9100");
		assertEquals("9100", facade.getSetting("serverPort"));
		// A second, new facade sees the value too, which shows it is kept in the file rather than
		// in the instance.
		assertEquals("9100", new DeviceFacade().getSetting("serverPort"));
		assertEquals("9100", stored().getProperty("serverPort"));
	}

	@Test
	public void settingsAreReadFromTheFileOnEveryGet() throws Exception {
		Facade facade = new DeviceFacade();
		// An empty data directory yields null for an unset key.
		assertNull(facade.getSetting("serverPort"));
		facade.setSetting("serverPort", "1");
		facade.setSetting("ignoreWinMonitor", "true");
		// A later set overwrites the earlier value without dropping other keys.
		facade.setSetting("serverPort", "2");
		assertEquals("2", facade.getSetting("serverPort"));
		assertEquals("true", facade.getSetting("ignoreWinMonitor"));

		Properties edited = stored();
		edited.setProperty("serverPort", "3");
		// The file is rewritten behind the facade's back, and the next get returns 3, so get reads
		// the file every time instead of caching.
		try (Writer out = new FileWriter(new File(dir.getRoot(), "settings.properties"))) {
			edited.store(out, null);
		}
		assertEquals("3", facade.getSetting("serverPort"));
	}

	/**
	 * Loads settings.properties from the test folder and throws if the facade never wrote it.
	 */
	private Properties stored() throws Exception {
		Properties settings = new Properties();
		try (Reader in = new FileReader(new File(dir.getRoot(), "settings.properties"))) {
			settings.load(in);
		}
		return settings;
	}
}
