/*
 * Checks the ControlIds lookups against its own constants: the type-name table, the known-type
 * test, the family value from getFamily, and the isFamily4 and isFamily5 tests, with UNKNOWN and
 * COMMON_EDIT as the rejected cases.
 */
package dalriTra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ControlIdsTest {

	@Test
	public void namesKnownTypesAndFamilies() {
		assertEquals("MT_DAVINCI_CURVE", ControlIds.getTypeName(ControlIds.DAVINCI_CURVE));
		assertEquals(0x50501, ControlIds.DAVINCI_CURVE);
		assertNull(ControlIds.getTypeName(ControlIds.UNKNOWN));
		assertTrue(ControlIds.isKnownType(ControlIds.PS_SLIDER));
		assertFalse(ControlIds.isKnownType(ControlIds.COMMON_EDIT));
		assertFalse(ControlIds.isKnownType(0x10102 + 1));
		// getFamily keeps only the family part of an id, so the FCP color board button id gives
		// 0x40000 rather than its full value.
		assertEquals(0x40000, ControlIds.getFamily(ControlIds.FCP_COLOR_BOARD_BTN));
		assertTrue(ControlIds.isFamily4(ControlIds.FCP_COLOR_CURVE_POINT));
		assertFalse(ControlIds.isFamily4(ControlIds.DAVINCI_THUMB));
		assertTrue(ControlIds.isFamily5(ControlIds.DAVINCI_THUMB));
		assertFalse(ControlIds.isFamily5(ControlIds.UNKNOWN));
	}
}
