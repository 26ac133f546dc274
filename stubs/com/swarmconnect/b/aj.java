/*
 * Stand-in for Swarm's embedded JSON library: the adapter factory.
 */
package com.swarmconnect.b;

public interface aj {
    /** The adapter for that type, or null. */
    ai a(j registry, com.swarmconnect.b.c.a token);
}
