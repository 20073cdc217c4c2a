/*
 * Checks the default handleAsync of ResultHandler through a lambda that records its arguments. The
 * lambda is called synchronously with the same id, error and the very same JsonObject instance,
 * and the returned future is already complete with a null value.
 */
package talnoRia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import org.junit.Test;

import com.google.gson.JsonObject;

public class ResultHandlerTest {

	@Test
	public void handleAsyncCallsHandleAndCompletesWithNull() throws Exception {
		List<Object> seen = new ArrayList<>();
		ResultHandler handler = (id, error, result) -> {
			seen.add(id);
			seen.add(error);
			seen.add(result);
		};
		JsonObject result = new JsonObject();
		CompletableFuture<JsonObject> future = handler.handleAsync(7, "failed", result);
		assertEquals(7, seen.get(0));
		assertEquals("failed", seen.get(1));
		assertSame(result, seen.get(2));
		assertTrue(future.isDone());
		assertNull(future.get());
	}
}
