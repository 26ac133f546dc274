/*
 * Stand-in for Swarm's embedded JSON library: JSON text that could not be read, with its cause.
 */
package com.swarmconnect.b;

public final class JsonSyntaxException extends RuntimeException {
    public JsonSyntaxException(String text, Throwable cause) {
        super(text, cause);
    }
}
