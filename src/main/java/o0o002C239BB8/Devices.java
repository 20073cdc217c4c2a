package o0o002C239BB8;

import o0o002C239BA6.Facade;

/**
 * The program's device facade; the start installs it (a welbeVo.DeviceFacade) before anything uses
 * it.
 */
public class Devices {

	public static Facade facade;
}
