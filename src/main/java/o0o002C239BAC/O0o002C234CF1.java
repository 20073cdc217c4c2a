package o0o002C239BAC;

/**
 * The features that add rows to the list of preset types. They are read when a new preset
 * window is made, so assigning one changes the rows of the next window.
 */
public class O0o002C234CF1 {

	/** 6B or 6C: the id3379 row makes type TYPE_55 instead of TYPE_46. */
	public static boolean o0o002C234C6B = false;
	public static boolean o0o002C234C6C = false;
	/** The id4128 row (type TYPE_50, marked "NEW"). */
	public static boolean o0o002C234C6E = true;
	/** The id4690 row (Siemens NX), on Windows. */
	public static boolean siemensNx = true;
	/** The id4702 row (TYPE_69), on Windows in its language. */
	public static boolean o0o002C234C75 = true;
	/** The id4700 row (TYPE_70). */
	public static boolean o0o002C234C76 = true;
	/** The id4837 row (TYPE_71). */
	public static boolean o0o002C234C79 = true;
}
