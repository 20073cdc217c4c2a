package o0o002C239B70;

import host.HostApplication;

/**
 * Panel controller: hands the panel calls of the device facade to the host application.
 */
public class O0o002C236ED0 {

	public void o0o002C236EC9(String controlName, int controlId, int value) {
		HostApplication.call("o0o002C236EC9", controlName, controlId, value);
	}

	public void o0o002C236ECF(int indicatorId, int value) {
		HostApplication.call("o0o002C236ECF", indicatorId, value);
	}
}
