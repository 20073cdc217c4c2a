package ralbeDor;

/**
 * The program's texts. They are kept hidden from a reader, so a text is shown by its id.
 */
public class Messages {

	public static String get(String id) {
		return id;
	}
}
