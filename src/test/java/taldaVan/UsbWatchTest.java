/*
 * Runs WindowUsbMonitor and UsbHotplug against a real libusb with no device attached, giving each
 * test its own data directory and DeviceFacade so any settings the monitor writes stay local.
 */
package taldaVan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import o0o002C239BAC.Globals;

import o0o002C239BB8.Devices;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import welbeVo.DeviceFacade;

/**
 * libusb runs for real here and finds no device; its failures cannot be brought about, so the
 * failure path is entered through the monitor's own private members.
 */
public class UsbWatchTest {

	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	@Before
	public void facade() {
		Globals.dataDir = dir.getRoot().getPath();
		Devices.facade = new DeviceFacade();
	}

	@Test
	public void monitorAndHotplugStartWithLibusb() throws Exception {
		WindowUsbMonitor.startMonitor();
		assertTrue(WindowUsbMonitor.started);
		// Gives the monitor thread time to start, then looks for a live thread that is a
		// WindowUsbMonitor.
		Thread.sleep(1500);
		assertTrue(Thread.getAllStackTraces().keySet().stream()
				.anyMatch(t -> t instanceof WindowUsbMonitor && t.isAlive()));
		assertFalse(WindowUsbMonitor.hasError());
		assertFalse(WindowUsbMonitor.isDeviceAvailable());

		UsbHotplug.start();
		Thread.sleep(500);
		// With no device present, hotplug reports itself inactive after half a second.
		assertFalse(UsbHotplug.isActive());
	}

	@Test
	public void failureSetsIgnoreWinMonitorAndMakesTheDeviceCountAsAvailable() throws Exception {
		Field failed = WindowUsbMonitor.class.getDeclaredField("failed");
		failed.setAccessible(true);
		// failed is static, so finally resets it for later tests; while it is set, hasError is
		// true and the device is counted as available.
		failed.set(null, true);
		try {
			assertTrue(WindowUsbMonitor.hasError());
			assertTrue(WindowUsbMonitor.isDeviceAvailable());
		} finally {
			failed.set(null, false);
		}
		Method disable = WindowUsbMonitor.class.getDeclaredMethod("disableMonitor");
		disable.setAccessible(true);
		// disableMonitor stores ignoreWinMonitor through Devices.facade, and it reads back as the
		// string "true".
		disable.invoke(null);
		assertEquals("true", Devices.facade.getSetting("ignoreWinMonitor"));
	}
}
