package taldaVan;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import o0o002C239BAC.Globals;

import o0o002C239BB8.Devices;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import welbeVo.DeviceFacade;

/**
 * The nohup that launch starts is, in the tests, a recorder put first on PATH by the surefire
 * configuration: it writes the console command it was given to $NOHUP_ARGS.
 */
public class ConsoleLauncherTest {

	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	@Before
	public void facade() {
		Globals.dataDir = dir.getRoot().getPath();
		Devices.facade = new DeviceFacade();
	}

	@Test
	public void launchTakesThePortFromServerPort() throws Exception {
		Devices.facade.setSetting("serverPort", " 9100 ");
		assertEquals("-port=9100", launchedPortArgument());
	}

	@Test
	public void portIs9099WhenServerPortIsUnsetOrBlank() throws Exception {
		assertEquals("-port=9099", launchedPortArgument());
		Devices.facade.setSetting("serverPort", "  ");
		assertEquals("-port=9099", launchedPortArgument());
	}

	private static String launchedPortArgument() throws Exception {
		File record = new File(System.getenv("NOHUP_ARGS"));
		record.delete();
		ConsoleLauncher.launch();
		O0o002C22E675.o0o002C22E634.waitFor();
		List<String> command = Files.readAllLines(record.toPath());
		assertEquals(3, command.size());
		assertEquals("-slave1", command.get(1));
		return command.get(2);
	}
}
