/*
 * Stand-in for Swarm's embedded JSON library: the deserialisation context.
 */
package com.swarmconnect.b;

public interface u {
}
