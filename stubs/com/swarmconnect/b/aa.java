/*
 * Stand-in for Swarm's embedded JSON library: a JSON error with a message.
 */
package com.swarmconnect.b;

public final class aa extends RuntimeException {
    public aa(String message) {
        super(message);
    }
}
