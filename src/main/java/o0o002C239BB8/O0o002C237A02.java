package o0o002C239BB8;

import o0o002C239BA6.O0o002C23082B;

/**
 * The program's device facade; the start installs it (a welbeVo.DeviceFacade) before anything uses
 * it.
 */
public class O0o002C237A02 {

	public static O0o002C23082B o0o002C237A01;
}
