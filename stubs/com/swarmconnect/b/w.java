/*
 * Stand-in for Swarm's embedded JSON library (obfuscated Gson, which cannot be had under these
 * names): the JSON element. Reading and writing JSON text is handed on to com.google.gson.
 */
package com.swarmconnect.b;

public abstract class w {
    /** The JSON null. */
    public static final w NULL = new w() {
    };

    public Number a() {
        throw new UnsupportedOperationException(getClass().getSimpleName());
    }

    public String b() {
        throw new UnsupportedOperationException(getClass().getSimpleName());
    }

    public double c() {
        throw new UnsupportedOperationException(getClass().getSimpleName());
    }

    public long d() {
        throw new UnsupportedOperationException(getClass().getSimpleName());
    }

    public int e() {
        throw new UnsupportedOperationException(getClass().getSimpleName());
    }

    public boolean f() {
        throw new UnsupportedOperationException(getClass().getSimpleName());
    }

    /** True for the JSON null. */
    public boolean j() {
        return this == NULL;
    }

    /** A JSON object or array, kept as Gson's element. */
    public static final class Tree extends w {
        public final com.google.gson.JsonElement element;

        public Tree(com.google.gson.JsonElement element) {
            this.element = element;
        }
    }
}
