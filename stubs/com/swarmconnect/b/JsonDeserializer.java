/*
 * Stand-in for Swarm's embedded JSON library: the deserializer.
 */
package com.swarmconnect.b;

import java.lang.reflect.Type;

public interface JsonDeserializer {
    Object deserialize(JsonElement element, Type type);
}
