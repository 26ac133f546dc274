/*
 * Stand-in for Swarm's embedded JSON library: the type token.
 */
package com.swarmconnect.b.c;

import java.lang.reflect.Type;

public final class TypeToken {
    private final Type type;

    /**
     * Unlike Gson's TypeToken, the type is neither null-checked nor canonicalized.
     */
    public TypeToken(Type type) {
        this.type = type;
    }

    /** The raw class. */
    public Class<?> getRawType() {
        return com.google.gson.reflect.TypeToken.get(type).getRawType();
    }

    public Type getType() {
        return type;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof TypeToken && type.equals(((TypeToken) other).type);
    }

    @Override
    public int hashCode() {
        return type.hashCode();
    }
}
