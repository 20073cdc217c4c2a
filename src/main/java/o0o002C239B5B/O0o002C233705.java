package o0o002C239B5B;

import java.util.ArrayList;
import java.util.List;

import beldaTix.O0o002C239A4C;

import com.fazecast.jSerialComm.SerialPort;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

import taldaVan.DeviceIdTable;
import taldaVan.O0o002C22E675;
import taldaVan.O0o002C23033D;
import taldaVan.ConnectionState;

/**
 * A serial port of the device (jSerialComm). The static calls find the ports whose USB ids are
 * listed in DeviceIdTable and open one as the runtime's active port.
 */
public class O0o002C233705 {
	private static Logger LOG = LogManager.getLogger(O0o002C233705.class);

	private final SerialPort port;

	private O0o002C233705(SerialPort port) {
		this.port = port;
	}

	/** The system names of the serial ports whose USB vendor and product ids are listed. */
	public static List<String> o0o002C23359F() {
		List<String> names = new ArrayList<String>();
		for (SerialPort port : devicePorts()) {
			names.add(port.getSystemPortName());
		}
		return names;
	}

	/**
	 * Waits delay milliseconds, then, when no port is active, opens the first listed device port
	 * as the active one and publishes the connection (the reverse of the unplug reset).
	 */
	public static void o0o002C2336DD(int delay) {
		O0o002C239A4C.o0o002C239A41(delay);
		synchronized (O0o002C233705.class) {
			rescan();
		}
	}

	private static void rescan() {
		if (O0o002C22E675.o0o002C22E642 != null) {
			LOG.info("serial re-scan: " + O0o002C22E675.o0o002C22E63F + " is still active");
			return;
		}
		for (SerialPort port : devicePorts()) {
			if (!port.openPort()) {
				LOG.warn("serial re-scan: cannot open " + port.getSystemPortName());
				continue;
			}
			O0o002C22E675.o0o002C22E642 = new O0o002C233705(port);
			O0o002C22E675.o0o002C22E63F = port.getSystemPortName();
			O0o002C22E675.o0o002C22E638 = String.format("%04x:%04x", port.getVendorID(), port.getProductID());
			O0o002C22E675.o0o002C22E653 = true;
			LOG.info("serial re-scan: opened " + port.getSystemPortName() + " productKey=" + O0o002C22E675.o0o002C22E638);
			O0o002C23033D.o0o002C22FF56(false);
			O0o002C23033D.o0o002C22FF44(true);
			ConnectionState.publish(true);
			return;
		}
		LOG.info("serial re-scan: no device port");
	}

	/** Closes this port. */
	public void o0o002C233732() {
		port.closePort();
		LOG.info("closed " + port.getSystemPortName());
	}

	private static List<SerialPort> devicePorts() {
		List<SerialPort> ports = new ArrayList<SerialPort>();
		for (SerialPort port : SerialPort.getCommPorts()) {
			if (DeviceIdTable.matches(port.getVendorID(), port.getProductID())) {
				ports.add(port);
			}
		}
		return ports;
	}
}
