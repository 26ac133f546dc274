/*
 * Stand-in for Swarm's embedded JSON library: the adapter factory.
 */
package com.swarmconnect.b;

public interface TypeAdapterFactory {
    /** The adapter for that type, or null. */
    TypeAdapter create(Gson registry, com.swarmconnect.b.c.TypeToken token);
}
