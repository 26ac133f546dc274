/*
 * Stand-in for Swarm's embedded JSON library: the type token.
 */
package com.swarmconnect.b.c;

import java.lang.reflect.Type;

public final class a {
    private final Type type;

    public a(Type type) {
        this.type = type;
    }

    /** The raw class. */
    public Class<?> a() {
        return com.google.gson.reflect.TypeToken.get(type).getRawType();
    }

    public Type b() {
        return type;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof a && type.equals(((a) other).type);
    }

    @Override
    public int hashCode() {
        return type.hashCode();
    }
}
