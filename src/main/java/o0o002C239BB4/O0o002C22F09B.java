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
public class O0o002C22F09B {

	public static final int o0o002C22EA23 = 35;
	public static final int o0o002C22EA24 = 36;
	public static final int o0o002C22EA26 = 38;
	public static final int o0o002C22EA27 = 39;
	public static final int o0o002C22EA28 = 40;
	public static final int o0o002C22EA29 = 41;
	public static final int o0o002C22EA2A = 42;
	public static final int o0o002C22EA2B = 43;
	public static final int o0o002C22EA2C = 44;
	public static final int o0o002C22EA2E = 46;
	public static final int o0o002C22EA2F = 47;
	public static final int o0o002C22EA30 = 48;
	public static final int o0o002C22EA31 = 49;
	public static final int o0o002C22EA32 = 50;
	public static final int o0o002C22EA36 = 54;
	public static final int o0o002C22EA37 = 55;
	public static final int o0o002C22EA40 = 64;
	public static final int o0o002C22EA43 = 67;
	public static final int o0o002C22EA44 = 68;
	public static final int o0o002C22EA45 = 69;
	public static final int o0o002C22EA46 = 70;
	public static final int o0o002C22EA47 = 71;

	private static final int[] TYPES = { o0o002C22EA23, o0o002C22EA24, o0o002C22EA26, o0o002C22EA27, o0o002C22EA28,
			o0o002C22EA29, o0o002C22EA2A, o0o002C22EA2B, o0o002C22EA2C, o0o002C22EA2E, o0o002C22EA2F, o0o002C22EA30,
			o0o002C22EA31, o0o002C22EA32, o0o002C22EA36, o0o002C22EA37, o0o002C22EA40, o0o002C22EA43, o0o002C22EA44,
			o0o002C22EA45, o0o002C22EA46, o0o002C22EA47 };

	private static final Map<Integer, O0o002C22F0F2> SOURCES = new HashMap<>();

	static {
		// Types with a source of their own get it; the others a plain source named after the type.
		for (O0o002C22F0F2 source : new O0o002C22F0F2[] { new SiemensNxSource(), new SaiSource() })
			SOURCES.put(source.o0o002C22F0ED, source);
		for (int type : TYPES)
			SOURCES.putIfAbsent(type, new O0o002C22F0F2(type, "type" + type));
	}

	/**
	 * The source of a type, null for an unknown type.
	 */
	public static O0o002C22F10D o0o002C22F09A(int type) {
		return SOURCES.get(type);
	}

	/**
	 * The sub-plug-ins of a type (empty when its source declares none), null for an unknown type.
	 */
	public static List<SubPlungInfo> o0o002C22EC5E(int type) {
		O0o002C22F0F2 source = SOURCES.get(type);
		return source == null ? null : source.subPlugins;
	}
}
