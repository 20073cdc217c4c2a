package o0o002C239BB4;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import com.tourbox.model.SubPlungInfo;

/**
 * A source of preset tables: the type it makes (its kind) and its name. Its template table ships
 * with the code as templates/<name>.tb beside this class.
 */
public class O0o002C22F0F2 implements PresetPlugin {

	/** The type id (a PresetTypes constant). */
	protected int type;
	/** The source's name, which names its template. */
	protected String o0o002C22F0EE;
	/** The sub-plug-ins whose tables are made beside the main one; a source adds them when it has any. */
	protected final List<SubPlungInfo> subPlugins = new ArrayList<>();

	public O0o002C22F0F2() {
	}

	public O0o002C22F0F2(int kind, String name) {
		type = kind;
		o0o002C22F0EE = name;
	}

	@Override
	public InputStream openTemplate() {
		return O0o002C22F0F2.class.getResourceAsStream("templates/" + o0o002C22F0EE + ".tb");
	}
}
