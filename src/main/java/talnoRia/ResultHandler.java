package talnoRia;

import com.google.gson.JsonObject;

import java.util.concurrent.CompletableFuture;

/**
 * Callback for RPC results.
 */
@FunctionalInterface
public interface ResultHandler {
    
    /**
     * Called when a result or error is received.
     *
     * @param id the id
     * @param error error message if unsuccessful
     * @param result the result data
     */
    void handle(int id, String error, JsonObject result);
    
    /**
     * Calls {@link #handle} and returns an already completed future holding null.
     *
     * @param id    the id
     * @param error error message if unsuccessful
     * @param result the result data
     */
    default CompletableFuture<JsonObject> handleAsync(int id, String error, JsonObject result) {
        // Runs handle synchronously on the calling thread; the returned future is already complete
        // and never carries the result, always null.
        handle(id, error, result);
        return CompletableFuture.completedFuture(null);
    }
}
