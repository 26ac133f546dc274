/*
 * Stand-in for Swarm's embedded JSON library: JSON text that could not be read, with its cause.
 */
package com.swarmconnect.b;

public final class ae extends RuntimeException {
    public ae(String text, Throwable cause) {
        super(text, cause);
    }
}
