/*
 * Stand-in for Swarm's embedded JSON library: the unchecked wrapper of an IOException.
 */
package com.swarmconnect.b;

public final class x extends RuntimeException {
    public x(Throwable cause) {
        super(cause);
    }
}
