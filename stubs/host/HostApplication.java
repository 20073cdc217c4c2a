package host;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

/**
 * STAND-IN for the host application that the device facade's controllers drive (the editor being
 * controlled by the device). This machine has no such application, so each call is only recorded,
 * as "name(arg, arg, ...)" in CALLS, and logged.
 */
public class HostApplication {
	private static Logger LOG = LogManager.getLogger(HostApplication.class);

	public static final List<String> CALLS = Collections.synchronizedList(new ArrayList<String>());

	public static void call(String name, Object... args) {
		List<String> parts = new ArrayList<String>();
		for (Object arg : args) {
			parts.add(String.valueOf(arg));
		}
		String call = name + "(" + String.join(", ", parts) + ")";
		CALLS.add(call);
		LOG.info("host call " + call);
	}
}
