package o0o002C239BB4;

import java.io.InputStream;

/**
 * What a new preset table of a type is made from.
 */
public interface PresetPlugin {

	/**
	 * Opens the template table of the type; the caller closes it. Null when none is shipped.
	 */
	InputStream openTemplate();
}
