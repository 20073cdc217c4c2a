package o0o002C239BB4;

import java.io.InputStream;

/**
 * What a new preset table of a type is made from.
 */
public interface O0o002C22F10D {

	/**
	 * Opens the template table of the type; the caller closes it. Null when none is shipped.
	 */
	InputStream o0o002C22F10B();
}
