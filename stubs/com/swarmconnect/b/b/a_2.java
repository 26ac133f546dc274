/*
 * Stand-in for Swarm's embedded JSON library: the argument check.
 */
package com.swarmconnect.b.b;

public final class a_2 {
    public static void a(boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException();
        }
    }
}
