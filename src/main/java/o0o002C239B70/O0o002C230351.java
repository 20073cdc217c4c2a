package o0o002C239B70;

import host.HostApplication;

/**
 * Parameter controller: hands the parameter calls of the device facade to the host application.
 */
public class O0o002C230351 {

	public void o0o002C230234() {
		HostApplication.call("o0o002C230234");
	}

	public void o0o002C230332(int controlId, boolean deltaMode, long timeoutMs) {
		HostApplication.call("o0o002C230332", controlId, deltaMode, timeoutMs);
	}

	public void o0o002C230350(int faderControlId, double scale) {
		HostApplication.call("o0o002C230350", faderControlId, scale);
	}
}
