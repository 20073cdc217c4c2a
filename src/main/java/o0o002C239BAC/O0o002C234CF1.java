package o0o002C239BAC;

/**
 * The features that add rows to the list of preset types. They are read when a new preset
 * window is made, so assigning one changes the rows of the next window.
 */
public class O0o002C234CF1 {

	/** 6B or 6C: the id3379 row makes type EA37 instead of EA2E. */
	public static boolean o0o002C234C6B = false;
	public static boolean o0o002C234C6C = false;
	/** The id4128 row (type EA32, marked "NEW"). */
	public static boolean o0o002C234C6E = true;
	/** The id4690 row (Siemens NX), on Windows. */
	public static boolean o0o002C234C74 = true;
	/** The id4702 row (EA45), on Windows in its language. */
	public static boolean o0o002C234C75 = true;
	/** The id4700 row (EA46). */
	public static boolean o0o002C234C76 = true;
	/** The id4837 row (EA47). */
	public static boolean o0o002C234C79 = true;
}
