/*
 * Builds integer control IDs by OR-ing three parts: a family in bits 16 and up, a kind as a
 * multiple of 0x100, and a small index in the low byte. A static map gives each listed ID a name,
 * and the family helpers recover the family by masking off the lower 16 bits. The map is filled
 * once, at class initialization, from the field values as they are at that moment.
 */
package dalriTra;

import java.util.HashMap;
import java.util.Map;

import o0o002C22BDA5.O0o002C22BDA6;

/**
 * Control ID helpers using family/kind encoding.
 */
public class ControlIds {

    /**
     * Each family is a multiple of 0x10000, so it never overlaps kind or index bits and survives
     * the 0xFFFF0000 mask in getFamily.
     */
    public static int FAMILY_1 = 0x10000;
    public static int FAMILY_2 = 0x20000;
    public static int FAMILY_3 = 0x30000;
    public static int FAMILY_4 = 0x40000;
    public static int FAMILY_5 = 0x50000;

    /**
     * Kinds are multiples of 0x100 and stay below 0x10000, so they never change the family when
     * OR-ed in.
     */
    public static int FAMILY_1_KIND_1 = FAMILY_1 | 0x100;
    public static int FAMILY_2_KIND_1 = FAMILY_2 | 0x100;
    public static int FAMILY_3_KIND_1 = FAMILY_3 | 0x100;
    public static int FAMILY_4_KIND_1 = FAMILY_4 | 0x100;
    public static int FAMILY_4_KIND_2 = FAMILY_4 | 0x200;
    public static int FAMILY_4_KIND_3 = FAMILY_4 | 0x300;
    public static int FAMILY_4_KIND_4 = FAMILY_4 | 0x400;
    public static int FAMILY_5_KIND_1 = FAMILY_5 | 0x100;
    public static int FAMILY_5_KIND_2 = FAMILY_5 | 0x200;
    public static int FAMILY_5_KIND_3 = FAMILY_5 | 0x300;
    public static int FAMILY_5_KIND_4 = FAMILY_5 | 0x400;
    public static int FAMILY_5_KIND_5 = FAMILY_5 | 0x500;

    /**
     * UNKNOWN has no map entry, and getFamily(-1) yields 0xFFFF0000, which equals none of the
     * families.
     */
    public static int UNKNOWN = -1;
    /**
     * Example: FCP_COLOR_WELL is 0x40000 | 0x200 | 2 = 0x40202, and getFamily(0x40202) gives back
     * 0x40000.
     */
    public static int COMMON_SLIDER = FAMILY_1_KIND_1 | 1;
    public static int COMMON_EDIT = FAMILY_1_KIND_1 | 2;
    public static int PS_SLIDER = FAMILY_2_KIND_1 | 1;
    public static int VF_SLIDER = FAMILY_3_KIND_1 | 1;
    public static int FCP_SLIDER = FAMILY_4_KIND_1 | 1;
    public static int FCP_COLOR_WELL_INDICATOR = FAMILY_4_KIND_2 | 1;
    public static int FCP_COLOR_WELL = FAMILY_4_KIND_2 | 2;
    public static int FCP_COLOR_BOARD_BTN = FAMILY_4_KIND_3 | 1;
    public static int FCP_COLOR_BOARD_BTN_ONLY_VALUE = FAMILY_4_KIND_3 | 2;
    public static int FCP_COLOR_CURVE_POINT = FAMILY_4_KIND_4 | 1;
    public static int DAVINCI_COLOR_WHEEL = FAMILY_5_KIND_1 | 1;
    public static int DAVINCI_SLIDER_TEXT = FAMILY_5_KIND_2 | 1;
    public static int DAVINCI_SLIDER = FAMILY_5_KIND_3 | 1;
    public static int DAVINCI_THUMB = FAMILY_5_KIND_4 | 1;
    public static int DAVINCI_CURVE = FAMILY_5_KIND_5 | 1;

    /**
     * Keys are the ID values read when the static block runs; an ID absent here makes getTypeName
     * return null.
     */
    private static Map<Integer, String> typeNames = new HashMap<>();

    static {
        typeNames.put(COMMON_SLIDER, "MT_COMMOM_SLIDER");
        typeNames.put(COMMON_EDIT, "MT_COMMON_EDIT");
        typeNames.put(PS_SLIDER, "MT_PS_SLIDER");
        typeNames.put(VF_SLIDER, "MT_VF_SLIDER");
        typeNames.put(FCP_SLIDER, "MT_FCP_SLIDER");
        typeNames.put(FCP_COLOR_WELL_INDICATOR, "MT_FCP_ColorWell_Indicator");
        typeNames.put(FCP_COLOR_WELL, "MT_FCP_ColorWell");
        typeNames.put(FCP_COLOR_BOARD_BTN, "MT_FCP_ColorBoardBtn");
        typeNames.put(FCP_COLOR_BOARD_BTN_ONLY_VALUE, "MT_FCP_ColorBoardBtnOnlyValue");
        typeNames.put(FCP_COLOR_CURVE_POINT, "MT_FCP_ColorCurvePoint");
        typeNames.put(DAVINCI_COLOR_WHEEL, "MT_DAVINCI_COLORWHEEL");
        typeNames.put(DAVINCI_SLIDER_TEXT, "MT_DAVINCI_SLIDER_TEXT");
        typeNames.put(DAVINCI_SLIDER, "MT_DAVINCI_SLIDER");
        typeNames.put(DAVINCI_THUMB, "MT_DAVINCI_THUMB");
        typeNames.put(DAVINCI_CURVE, "MT_DAVINCI_CURVE");
    }

    public static boolean isKnownType(int typeId) {
        // When the helper call on typeId and COMMON_EDIT returns true, false is returned without
        // consulting the map, even though COMMON_EDIT has an entry there.
        if (O0o002C22BDA6.o0o002C22BDC8(typeId, COMMON_EDIT)) {
            return false;
        }
        return typeNames.containsKey(typeId);
    }

    public static String getTypeName(int typeId) {
        return typeNames.get(typeId);
    }

    public static int getFamily(int controlId) {
        // Keeps only the top 16 bits, dropping the kind and index, so every ID in one family maps
        // to the same value.
        return controlId & 0xFFFF0000;
    }

    public static boolean isFamily4(int controlId) {
        return O0o002C22BDA6.o0o002C22BDC8(getFamily(controlId), FAMILY_4);
    }

    public static boolean isFamily5(int controlId) {
        return O0o002C22BDA6.o0o002C22BDC8(getFamily(controlId), FAMILY_5);
    }
}
