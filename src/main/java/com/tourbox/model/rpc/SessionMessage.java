package com.tourbox.model.rpc;

/**
 * A message received on a session; SessionListener.onMessage hands it on.
 */
public class SessionMessage {
}
