package ralbeDor;

/**
 * The program's texts. They are kept hidden from a reader, so a text is shown by its id.
 */
public class O0o002C2367FD {

	public static String o0o002C2367FC(String id) {
		return id;
	}
}
