/*
 * Stand-in for Swarm's embedded JSON library: the unchecked wrapper of an IOException.
 */
package com.swarmconnect.b;

public final class JsonIOException extends RuntimeException {
    public JsonIOException(Throwable cause) {
        super(cause);
    }
}
