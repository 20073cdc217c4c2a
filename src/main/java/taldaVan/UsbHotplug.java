/*
 * Watches USB plug and unplug events through libusb's hotplug callbacks on the default context.
 * start() initialises libusb, launches a daemon thread that keeps pumping libusb events, and
 * registers a listener for arrivals and departures. For devices listed in DeviceIdTable, the
 * listener updates the static connected and active flags and calls O0o002C233705.o0o002C2336DD(0).
 * Other classes read the result through isActive().
 */
package taldaVan;

import java.util.List;

import o0o002C22BDA5.O0o002C22BDA6;

import o0o002C239B5B.O0o002C233705;

import beldaTix.O0o002C239A4C;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;
import org.usb4java.Context;
import org.usb4java.Device;
import org.usb4java.DeviceDescriptor;
import org.usb4java.HotplugCallback;
import org.usb4java.HotplugCallbackHandle;
import org.usb4java.LibUsb;
import org.usb4java.LibUsbException;

public class UsbHotplug {

	private static Logger LOG = LogManager.getLogger(UsbHotplug.class);
	/**
	 * Rewritten on every event, not just those for known devices. It ends up true only after a
	 * known device's arrival.
	 */
	private static boolean connected = false;
	/**
	 * Changed only by events for devices in DeviceIdTable. Events for other devices leave it
	 * untouched.
	 */
	private static boolean active = false;

	private static class EventThread extends Thread {
		/**
		 * Volatile so that a requestStop call from another thread is seen by the loop in run().
		 */
		private volatile boolean stopRequested;

		public EventThread(String pname) {
			setName(pname);
		}

		public void requestStop() {
			this.stopRequested = true;
		}

		@Override
		public void run() {
			while (!this.stopRequested) {
				// Waits up to 1,000,000 microseconds (one second) for libusb events on the default
				// context, which is where the listener's callbacks run. A throw here ends the
				// thread, and then no more hotplug events are delivered.
				int result = LibUsb.handleEventsTimeout(null, 1000000L);
				if (O0o002C22BDA6.o0o002C22BDC9(result, 0))
					throw new LibUsbException("Unable to handle events", result);
				O0o002C239A4C.o0o002C239A41(2000);
			}
		}
	}

	/**
	 * Hotplug event listener. Logs plug and unplug events and refreshes the port
	 * list when a known device arrives or leaves.
	 */
	private static class HotplugListener implements HotplugCallback {
		@Override
		public int processEvent(Context context, Device device, int event, Object userData) {
			DeviceDescriptor descriptor = new DeviceDescriptor();
			int result = LibUsb.getDeviceDescriptor(device, descriptor);
			if (O0o002C22BDA6.o0o002C22BDC9(result, 0))
				throw new LibUsbException("Unable to read device descriptor", result);

			// idVendor and idProduct are Java shorts, so ids above 0x7FFF come back negative.
			// Masking restores the unsigned value: 0xCAFE reads as -13570, and -13570 & 0xffff
			// gives 51966, which is 0xCAFE.
			int vendorId = descriptor.idVendor() & 0xffff;
			int productId = descriptor.idProduct() & 0xffff;
			
			LOG.info((O0o002C22BDA6.o0o002C22BDC8(event,LibUsb.HOTPLUG_EVENT_DEVICE_ARRIVED) ? "Connected   " : "Disconnected ")
							+ Integer.toHexString(vendorId) + " " + Integer.toHexString(productId)
					);
			// Any event other than a known device arriving, including an unknown device arriving,
			// sets connected to false.
			if (DeviceIdTable.matches(vendorId, productId)
					&& O0o002C22BDA6.o0o002C22BDC8(event,LibUsb.HOTPLUG_EVENT_DEVICE_ARRIVED)) {
				UsbHotplug.connected = true;
			} else {
				UsbHotplug.connected = false;
			}
			if (DeviceIdTable.matches(vendorId, productId)) {
				if (O0o002C22BDA6.o0o002C22BDC8(event,LibUsb.HOTPLUG_EVENT_DEVICE_ARRIVED)) {
					active = true;
					O0o002C233705.o0o002C2336DD(0);

				} else {
					// On a known device leaving, active is first cleared. It is set back to true
					// if the port list from O0o002C233705.o0o002C23359F passes the size check, so
					// another attached port can keep the state active.
					active = false;
					List<String> sPorts = O0o002C233705.o0o002C23359F();
					if (O0o002C22BDA6.o0o002C22BDC4(sPorts.size(),0)) {
						active = true;
					}
					O0o002C233705.o0o002C2336DD(0);

				}
			}
			descriptor = null;
			// Returning 0 keeps the callback registered with libusb. A non-zero return would
			// deregister it after this event.
			return 0;
		}
	}

	public static boolean isActive() {
		return active;
	}

	public static void start() {
		// libusb must be initialised before the event thread starts pumping and before the
		// callback is registered, because both use the default context.
		int result = LibUsb.init(null);
		if (O0o002C22BDA6.o0o002C22BDC9(result, 0))
			throw new LibUsbException("Unable to initialize libusb", result);

		/*
		 * Check that hotplug is available
		 */
		if (!LibUsb.hasCapability(LibUsb.CAP_HAS_HOTPLUG))
			LOG.info("libusb doesn't support hotplug on this system");

		// The thread is a daemon, so it does not keep the JVM alive on shutdown.
		EventThread eventThread = new EventThread("Hotplug");
		eventThread.setDaemon(true);
		eventThread.start();

		/*
		 * Register a callback. Using HOTPLUG_ENUMERATE flag has the effect that
		 * devices which are already attached when the callback is registered
		 * will also send a HOTPLUG_EVENT_DEVICE_ARRIVED event. This avoids the
		 * need to loop first over the already attached devices and then register
		 * the callback.
		 */
		HotplugCallbackHandle callbackHandle = new HotplugCallbackHandle();
		result = LibUsb.hotplugRegisterCallback(null, LibUsb.HOTPLUG_EVENT_DEVICE_ARRIVED
				| LibUsb.HOTPLUG_EVENT_DEVICE_LEFT, LibUsb.HOTPLUG_ENUMERATE, LibUsb.HOTPLUG_MATCH_ANY,
				LibUsb.HOTPLUG_MATCH_ANY, LibUsb.HOTPLUG_MATCH_ANY, new HotplugListener(), null, callbackHandle);
		if (O0o002C22BDA6.o0o002C22BDC9(result, 0))
			throw new LibUsbException("Unable to register hotplug callback", result);
	}
}
