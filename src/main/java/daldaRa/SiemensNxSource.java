/*
 * Preset source whose constructor sets the inherited type to SIEMENS_NX and its inherited string
 * field to a fixed value.
 */
package daldaRa;

import o0o002C239BB4.PresetTypes;
import o0o002C239BB4.O0o002C22F0F2;

public class SiemensNxSource extends O0o002C22F0F2 {

    public SiemensNxSource() {
        type = PresetTypes.SIEMENS_NX;
        o0o002C22F0EE = "Siemens_NX";
    }
}
