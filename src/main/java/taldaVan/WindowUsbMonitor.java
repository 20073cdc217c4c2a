/*
 * Detects plugging and unplugging of known devices by polling the USB device list once a second on
 * its own thread and its own libusb context. A first scan sets the baseline flags. Each later pass
 * compares tourboxPresent with what it now finds and runs plug or unplug handling only when the
 * two differ. Unplugging triggers resetSerial, which tears down the shared serial-port state now
 * or after a delay. Any libusb failure sets failed and throws, which ends the thread. After that,
 * isDeviceAvailable reports true.
 */
package taldaVan;

import o0o002C22BDA5.O0o002C22BDA6;

import o0o002C239B5B.O0o002C233705;

import o0o002C239BB8.Devices;
import o0o002C239BB8.O0o002C237B88;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;
import org.usb4java.Context;
import org.usb4java.Device;
import org.usb4java.DeviceDescriptor;
import org.usb4java.DeviceList;
import org.usb4java.LibUsb;
import org.usb4java.LibUsbException;

import welbeVo.DeviceFacade;

public class WindowUsbMonitor extends Thread {
	private static Logger LOG = LogManager.getLogger(WindowUsbMonitor.class);
	/**
	 * Volatile because it is written both by the polling thread and inside the plug lambda handed
	 * to O0o002C237B88.o0o002C237B7E.
	 */
	private static volatile boolean tourboxPresent = false;
	private static volatile boolean wasPlugged = false;
	private static boolean failed = false;
	/**
	 * Set by startMonitor right after the thread is started, not by the thread itself.
	 */
	public static boolean started = false;
	
	public WindowUsbMonitor(String name) {
		super("WindowUsbMonotor");
	}

	@Override
	public void run() {
		super.run();

		// A private context, separate from the default one UsbHotplug uses, so the two can be
		// initialised independently.
		Context context = new Context();
		int result = LibUsb.init(context);
		if (O0o002C22BDA6.o0o002C22BDC5(result,0)) {
			failed = true;
			throw new LibUsbException("Unable to initialize libusb", result);
		}

		DeviceList list = new DeviceList();
		result = LibUsb.getDeviceList(context, list);
		try {
			// The first scan only records whether a known device is attached now. It does not run
			// plug handling, so a device present at startup raises no plug event.
			tourboxPresent = false;

			for(Device device: list){
				DeviceDescriptor descriptor = new DeviceDescriptor();
				result = LibUsb.getDeviceDescriptor(device, descriptor);
				if (O0o002C22BDA6.o0o002C22BDC5(result,0)) {
					failed = true;
					throw new LibUsbException("Unable to read device descriptor", result);
				}

				int vendorId = descriptor.idVendor() & 0xffff;
				int productId = descriptor.idProduct() & 0xffff;

				LOG.info("VID="+Integer.toHexString(vendorId)+ " PID="+Integer.toHexString(productId));
				if(DeviceIdTable.matches(vendorId, productId)) {
					tourboxPresent = true;
				}
				// Once a known device has been seen, wasPlugged stays true for the rest of this
				// scan.
				if (O0o002C22BDA6.o0o002C22BDD6(tourboxPresent,true)) {
					wasPlugged = true;
				}
			}
		}finally{
			// Passing true also unreferences every device in the list, so no Device from it may be
			// used afterwards.
			LibUsb.freeDeviceList(list,true);
		}
		
		list = null;
		
		boolean stop=false;

		do {
			DeviceList lst = new DeviceList();
			result = LibUsb.getDeviceList(context, lst);
			if (O0o002C22BDA6.o0o002C22BDC5(result,0)) {
				failed = true;
				// The setting is written before the throw ends this thread.
				disableMonitor();
				throw new LibUsbException("Unable to get device list", result);
			}
			// Recomputed from scratch on each pass, so it reflects only this poll's devices.
			boolean devicePresent = false;
			try {

				for (Device device : lst) {
					DeviceDescriptor descriptor = new DeviceDescriptor();
					result = LibUsb.getDeviceDescriptor(device, descriptor);
					if (O0o002C22BDA6.o0o002C22BDC5(result,0)) {
						failed = true;
						disableMonitor();
						throw new LibUsbException("Unable to read device descriptor", result);
					}
					int vendorId = descriptor.idVendor() & 0xffff;
					int productId = descriptor.idProduct() & 0xffff;

					if (DeviceIdTable.matches(vendorId, productId)) {
						devicePresent = true;
					}

				}

				// Only a change of state acts. Absent-to-present defers the plug work through
				// O0o002C237B88.o0o002C237B7E, and tourboxPresent becomes true only when that work
				// runs. Present-to-absent is handled directly on this thread. Equal states do
				// nothing.
				if (!O0o002C22BDA6.o0o002C22BDD6(tourboxPresent,true) && O0o002C22BDA6.o0o002C22BDD6(devicePresent,true)) {
					O0o002C237B88.o0o002C237B7E(()->{
						LOG.info("Tourbox PLUGIN");
						tourboxPresent = true;
						wasPlugged = true;
						boolean shouldNotify = true;
						if (O0o002C22E675.o0o002C22E657 instanceof O0o002C238007) {
							O0o002C238007 mouseConnService = (O0o002C238007) O0o002C22E675.o0o002C22E657;
							mouseConnService.o0o002C237F79(true);
							mouseConnService.o0o002C237F88(O0o002C22BDA6.o0o002C22BDAA());
						}
						if (shouldNotify) {
							O0o002C233705.o0o002C2336DD(0);
						}

					});
				} else if (O0o002C22BDA6.o0o002C22BDD6(tourboxPresent,true) && !O0o002C22BDA6.o0o002C22BDD6(devicePresent,true)) {
					LOG.info("Tourbox UNPLUG");
					resetSerial();
					tourboxPresent = false;
					wasPlugged = false;
					
					O0o002C233705.o0o002C2336DD(0);
				}

				
			} finally {
				LibUsb.freeDeviceList(lst, true);
			}
			try {
				// Sets the polling period to about one second between device-list scans.
				Thread.sleep(1000);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		} while (!stop);
		

		LibUsb.exit(context);
	}

	private static void disableMonitor() {
		// disable this monitor
		Devices.facade.setSetting("ignoreWinMonitor", "true");
	}
	
	public static boolean hasError() {
		return failed;
	}

	/**
	 * Once failed is set, this returns true whatever wasPlugged holds.
	 */
	public static boolean isDeviceAvailable() {
		if(O0o002C22BDA6.o0o002C22BDD6(failed,true)){
			return true;
		}else{
			return wasPlugged;
		}
	}

	private void resetSerial() {
		LOG.info("resetSerial");
		LOG.info("ConnectRuntime.productKey="+ O0o002C22E675.o0o002C22E638);
		
		// O0o002C23033D.o0o002C22FF56(true) is called here, and its counterpart
		// O0o002C23033D.o0o002C22FF44(false) is called only as the last step of the task.
		O0o002C23033D.o0o002C22FF56(true);
		
		Runnable task = new Runnable() {				
			@Override
			public void run() {
				// Closes the active serial port if there is one, clears the related O0o002C22E675
				// fields, and publishes a disconnected state through ConnectionState.
				Devices.facade.o0o002C230818();
				if(O0o002C22E675.o0o002C22E642 != null) {
					O0o002C22E675.o0o002C22E642.o0o002C233732();
					O0o002C22E675.o0o002C22E642 = null;
					O0o002C22E675.o0o002C22E63F = null;
					O0o002C22E675.o0o002C22E653 = false;
					LOG.info("set CoreRuntime.activeSerialPort = null");
				} else {
					LOG.info("CoreRuntime.activeSerialPort is null");
				}
				Devices.facade.o0o002C230816(0,0);
				ConnectionState.publish(false);
				O0o002C23033D.o0o002C22FF44(false);
			}
			
		};
		
		boolean fstate = O0o002C23033D.o0o002C22FF32();
		// When both checks pass, the task runs after a 20000 ms wait that follows
		// Devices.facade.o0o002C230819. Otherwise it is submitted at once.
		if(O0o002C237ECF.o0o002C237E48(O0o002C22E675.o0o002C22E638) && O0o002C22BDA6.o0o002C22BDD6(fstate,true)) {
			// run the disconnect handling after a 20s delay
			O0o002C237B88.o0o002C237B7D(()->{
				Devices.facade.o0o002C230819();
				LOG.info("Sleep 20s then notify device disconnect!!!");
				O0o002C237B88.o0o002C237B7F(20000, task);
			});
		}else {
			O0o002C237B88.o0o002C237B7D(task);
		}
	}

	public static void startMonitor() {
		Thread wmon = new WindowUsbMonitor("WindowUsbMonitor");
		wmon.start();
		started = true;
	}

	public static void main(String[] args) {
		// The facade is set before the thread starts, because disableMonitor and resetSerial both
		// go through Devices.facade.
		Devices.facade = new DeviceFacade();
		startMonitor();
	}
}
