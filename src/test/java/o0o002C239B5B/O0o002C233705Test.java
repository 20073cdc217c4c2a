/*
 * Checks that when O0o002C233705.o0o002C23359F returns an empty list, o0o002C2336DD(300) waits at
 * least 300 ms. It also checks that the call leaves the three O0o002C22E675 fields at null, null
 * and false, and publishes one false to ConnectionState listeners.
 */
package o0o002C239B5B;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import taldaVan.O0o002C22E675;
import taldaVan.ConnectionState;

public class O0o002C233705Test {

	@Test
	public void noDevicePortHereSoTheRescanOpensNothing() {
		assertTrue(O0o002C233705.o0o002C23359F().isEmpty());

		List<Boolean> published = new ArrayList<Boolean>();
		// Registered before the call so the single published value is caught.
		ConnectionState.addListener(published::add);
		long start = System.currentTimeMillis();
		O0o002C233705.o0o002C2336DD(300);
		assertTrue(System.currentTimeMillis() - start >= 300);
		assertNull(O0o002C22E675.o0o002C22E642);
		assertNull(O0o002C22E675.o0o002C22E63F);
		assertFalse(O0o002C22E675.o0o002C22E653);
		assertEquals(Arrays.asList(false), published);
	}
}
