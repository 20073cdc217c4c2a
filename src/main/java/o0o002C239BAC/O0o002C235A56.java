package o0o002C239BAC;

/**
 * Preset table ids.
 */
public class O0o002C235A56 {

	/** Id of the current preset table, whose menu box is shown and saved; 0 is the first table. */
	public static int o0o002C235876 = 0;
}
