package ralbeDor;

/**
 * A row of the list of preset types: its text, its type and whether it starts selected.
 */
public class TypeRow {

	/** The text; "<BR>" marks a line break. */
	public String text;
	/** The type id. */
	public int type;
	public boolean selected;

	public TypeRow(String text, int type, boolean selected) {
		this.text = text;
		this.type = type;
		this.selected = selected;
	}
}
