/*
 * Checks that DeviceIdTable.matches accepts only exact listed pairs, so a listed first id paired
 * with an unlisted second id is rejected, and so is the reverse.
 */
package taldaVan;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class DeviceIdTableTest {

	@Test
	public void matchesListedPairsOnly() {
		assertTrue(DeviceIdTable.matches(0x10C4, 0xEA60));
		assertTrue(DeviceIdTable.matches(0xC251, 0x2005));
		assertFalse(DeviceIdTable.matches(0x10C4, 0x5740));
		assertFalse(DeviceIdTable.matches(0x1234, 0xEA60));
	}
}
