package o0o002C239B7F;

/**
 * The program's windows, for the parts that work on behalf of one.
 */
public enum Windows {
	MAIN_WINDOW
}
