/*
 * Stand-in for Swarm's embedded JSON library: a JSON error with a message.
 */
package com.swarmconnect.b;

public final class JsonParseException extends RuntimeException {
    public JsonParseException(String message) {
        super(message);
    }
}
