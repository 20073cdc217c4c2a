package o0o002C239B70;

import host.HostApplication;

/**
 * Track controller: hands the track calls of the device facade to the host application.
 */
public class O0o002C22FE18 {

	public void o0o002C22FB26(int centerId) {
		HostApplication.call("o0o002C22FB26", centerId);
	}

	public void o0o002C22FB45() {
		HostApplication.call("o0o002C22FB45");
	}

	public void o0o002C22FC91() {
		HostApplication.call("o0o002C22FC91");
	}

	public void o0o002C22FDE7() {
		HostApplication.call("o0o002C22FDE7");
	}

	public void o0o002C22FE17() {
		HostApplication.call("o0o002C22FE17");
	}
}
