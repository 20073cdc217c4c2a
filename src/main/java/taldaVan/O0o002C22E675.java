package taldaVan;

import o0o002C239B5B.O0o002C233705;

/**
 * The device runtime: the console process, the device on the serial link and the mouse
 * connection service.
 */
public class O0o002C22E675 {

	/** The console process that ConsoleLauncher started, or null. */
	public static volatile Process o0o002C22E634;

	/**
	 * The product key of the device last opened on the serial link ("vid:pid" of its USB ids, in
	 * hex); the unplug reset logs it and keeps it.
	 */
	public static volatile String o0o002C22E638;

	/** The active serial port, or null. */
	public static volatile O0o002C233705 o0o002C22E642;

	/** The system name of the active serial port, or null. */
	public static volatile String o0o002C22E63F;

	/** True while the active serial port is open. */
	public static volatile boolean o0o002C22E653;

	/** The connection service that a device plug-in notifies. */
	public static volatile O0o002C238007 o0o002C22E657 = new O0o002C238007();
}
