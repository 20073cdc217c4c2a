/*
 * Switches Platform.IS_MAC and checks that each PlatformBridge call follows the flag's current
 * value. The calls checked are the thread a task runs on, where values are stored, process
 * handling, the readiness state and the feature switches. Settings go to a DeviceFacade over a
 * temporary data directory, set fresh before each test, and the flag is restored after each one.
 * The first test depends on its order of calls: resetPlatform and refreshPlatform change what
 * isPlatformReady reports under each flag.
 */
package jalneRio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import o0o002C239B6C.O0o002C23589B;

import o0o002C239BAC.Globals;
import o0o002C239BAC.Platform;

import o0o002C239BB8.Devices;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import welbeVo.DeviceFacade;

public class PlatformBridgeTest {

	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	/**
	 * Stored per instance, so restoreFlag puts back whatever the flag was before the test changed
	 * it.
	 */
	private final boolean mac = Platform.IS_MAC;
	private final BlockingQueue<String> ranOn = new ArrayBlockingQueue<String>(4);
	/**
	 * The queue records the name of the thread each task ran on; with capacity 4 a fifth unread
	 * entry would make add throw.
	 */
	private final Runnable task = () -> ranOn.add(Thread.currentThread().getName());

	@Before
	public void facade() {
		// Settings written through the facade land under this test's temporary folder, so no test
		// sees another's values.
		Globals.dataDir = dir.getRoot().getPath();
		Devices.facade = new DeviceFacade();
	}

	@After
	public void restoreFlag() {
		Platform.IS_MAC = mac;
	}

	@Test
	public void eachCallReachesTheLayerOfTheFlag() throws Exception {
		Platform.IS_MAC = false;
		PlatformBridge.resetPlatform();
		Platform.IS_MAC = true;
		PlatformBridge.refreshPlatform();
		PlatformBridge.runOnPlatform(task);
		assertEquals("mac-platform", ranOn.poll(5, TimeUnit.SECONDS));
		// Values are kept as double strings: the int 2 reads back as "2.0".
		PlatformBridge.applyOnPlatform(1.5, 2);
		assertEquals("1.5", Devices.facade.getSetting("platformPrimary"));
		assertEquals("2.0", Devices.facade.getSetting("platformSecondary"));

		Platform.IS_MAC = false;
		assertFalse(PlatformBridge.isPlatformReady());
		PlatformBridge.refreshPlatform();
		assertTrue(PlatformBridge.isPlatformReady());
		PlatformBridge.runOnPlatform(task);
		assertEquals("platform", ranOn.poll(5, TimeUnit.SECONDS));
		PlatformBridge.runOnStandardPlatform(task);
		assertTrue(ranOn.poll(5, TimeUnit.SECONDS).startsWith("background-"));
		// The process runs sh with exit 3; after handleOnPlatform starts it, waitFor gives back 3.
		O0o002C23589B exit3 = new O0o002C23589B("sh", "-c", "exit 3");
		PlatformBridge.handleOnPlatform(exit3);
		assertEquals(3, exit3.process.waitFor());
		// Only the primary value is checked here; -1 for the secondary is passed but not asserted.
		PlatformBridge.applyOnPlatform(0.25, -1);
		assertEquals("0.25", Devices.facade.getSetting("platformPrimary"));

		Platform.IS_MAC = true;
		assertTrue(PlatformBridge.isPlatformReady());
		PlatformBridge.resetPlatform();
		assertFalse(PlatformBridge.isPlatformReady());
	}

	@Test
	public void switchesComeFromTheSettingsAndTheMacFixesThreeAndFour() {
		Devices.facade.setSetting("featureOne", "true");
		Devices.facade.setSetting("featureThree", "true");
		// Under both flag values, feature one follows its true setting and two stays false with no
		// setting; three is true only off the mac, and four only on it.
		for (boolean flag : new boolean[] { false, true }) {
			Platform.IS_MAC = flag;
			assertTrue(PlatformBridge.isFeatureOneEnabled());
			assertFalse(PlatformBridge.isFeatureTwoEnabled());
			assertEquals(!flag, PlatformBridge.isFeatureThreeEnabled());
			assertEquals(flag, PlatformBridge.isFeatureFourEnabled());
		}
	}

	@Test
	public void theMacDropsStandardTasksAndPassesOnTheLaunchFailure() throws Exception {
		Platform.IS_MAC = true;
		// Queued before runOnPlatform but never run, since only the mac-platform entry arrives and
		// the queue is empty after it.
		PlatformBridge.runOnStandardPlatform(task);
		PlatformBridge.runOnPlatform(task);
		assertEquals("mac-platform", ranOn.poll(5, TimeUnit.SECONDS));
		assertTrue(ranOn.isEmpty());
		try {
			// no "open" on this machine
			PlatformBridge.handleOnPlatform(new O0o002C23589B("true"));
			throw new AssertionError("no IOException");
		} catch (IOException expected) {
			// The IOException message names the missing "open" command in quotes.
			assertTrue(expected.getMessage().contains("\"open\""));
		}
	}
}
