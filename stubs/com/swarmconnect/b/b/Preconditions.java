/*
 * Stand-in for Swarm's embedded JSON library: the argument check.
 */
package com.swarmconnect.b.b;

public final class Preconditions {
    public static void checkArgument(boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException();
        }
    }
}
