/*
 * Preset source whose constructor sets the inherited type to SAI and its inherited string field to
 * a fixed value.
 */
package norreLin;

import o0o002C239BB4.PresetTypes;
import o0o002C239BB4.O0o002C22F0F2;

public class SaiSource extends O0o002C22F0F2 {

    public SaiSource() {
        type = PresetTypes.SAI;
        o0o002C22F0EE = "SAI_2.0";
    }
}
