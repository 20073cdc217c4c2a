package ralbeDor;

/**
 * A row of the list of preset types: its text, its type and whether it starts selected.
 */
public class O0o002C233E2C {

	/** The text; "<BR>" marks a line break. */
	public String o0o002C233D7F;
	/** The type id. */
	public int o0o002C233D80;
	public boolean o0o002C233D81;

	public O0o002C233E2C(String text, int type, boolean selected) {
		o0o002C233D7F = text;
		o0o002C233D80 = type;
		o0o002C233D81 = selected;
	}
}
