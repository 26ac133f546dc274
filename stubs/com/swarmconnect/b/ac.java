/*
 * Stand-in for Swarm's embedded JSON library: the serialisation context.
 */
package com.swarmconnect.b;

public interface ac {
}
