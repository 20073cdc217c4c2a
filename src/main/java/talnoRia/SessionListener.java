/*
 * Session event callbacks; each method defaults to a no-op, so implementers override only what
 * they need.
 */
package talnoRia;

import com.tourbox.model.rpc.SessionMessage;

public interface SessionListener {
    
    default void onMessage(SessionMessage msg) {}
    
    default void onOpen() {}
    
    default void onClose() {}
}
