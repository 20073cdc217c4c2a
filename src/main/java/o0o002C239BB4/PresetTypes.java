package o0o002C239BB4;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.tourbox.model.SubPlungInfo;

import daldaRa.SiemensNxSource;
import norreLin.SaiSource;

/**
 * The preset types and the registry of their sources.
 */
public class PresetTypes {

	public static final int TYPE_35 = 35;
	public static final int TYPE_36 = 36;
	public static final int TYPE_38 = 38;
	public static final int TYPE_39 = 39;
	public static final int TYPE_40 = 40;
	public static final int TYPE_41 = 41;
	public static final int TYPE_42 = 42;
	public static final int TYPE_43 = 43;
	public static final int TYPE_44 = 44;
	public static final int TYPE_46 = 46;
	public static final int TYPE_47 = 47;
	public static final int TYPE_48 = 48;
	public static final int SAI = 49;
	public static final int TYPE_50 = 50;
	public static final int TYPE_54 = 54;
	public static final int TYPE_55 = 55;
	public static final int TYPE_64 = 64;
	public static final int TYPE_67 = 67;
	public static final int SIEMENS_NX = 68;
	public static final int TYPE_69 = 69;
	public static final int TYPE_70 = 70;
	public static final int TYPE_71 = 71;

	private static final int[] TYPES = { TYPE_35, TYPE_36, TYPE_38, TYPE_39, TYPE_40,
			TYPE_41, TYPE_42, TYPE_43, TYPE_44, TYPE_46, TYPE_47, TYPE_48,
			SAI, TYPE_50, TYPE_54, TYPE_55, TYPE_64, TYPE_67, SIEMENS_NX,
			TYPE_69, TYPE_70, TYPE_71 };

	private static final Map<Integer, O0o002C22F0F2> SOURCES = new HashMap<>();

	static {
		// Types with a source of their own get it; the others a plain source named after the type.
		for (O0o002C22F0F2 source : new O0o002C22F0F2[] { new SiemensNxSource(), new SaiSource() })
			SOURCES.put(source.type, source);
		for (int type : TYPES)
			SOURCES.putIfAbsent(type, new O0o002C22F0F2(type, "type" + type));
	}

	/**
	 * The source of a type, null for an unknown type.
	 */
	public static PresetPlugin getPlugin(int type) {
		return SOURCES.get(type);
	}

	/**
	 * The sub-plug-ins of a type (empty when its source declares none), null for an unknown type.
	 */
	public static List<SubPlungInfo> getSubPlugins(int type) {
		O0o002C22F0F2 source = SOURCES.get(type);
		return source == null ? null : source.subPlugins;
	}
}
