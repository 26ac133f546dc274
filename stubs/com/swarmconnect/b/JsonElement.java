/*
 * Stand-in for Swarm's embedded JSON library (Gson under Swarm's package, which cannot be had
 * there): the JSON element. Reading and writing JSON text is handed on to com.google.gson.
 */
package com.swarmconnect.b;

public abstract class JsonElement {
    /** The JSON null. */
    public static final JsonElement NULL = new JsonElement() {
    };

    public Number getAsNumber() {
        throw new UnsupportedOperationException(getClass().getSimpleName());
    }

    public String getAsString() {
        throw new UnsupportedOperationException(getClass().getSimpleName());
    }

    public double getAsDouble() {
        throw new UnsupportedOperationException(getClass().getSimpleName());
    }

    public long getAsLong() {
        throw new UnsupportedOperationException(getClass().getSimpleName());
    }

    public int getAsInt() {
        throw new UnsupportedOperationException(getClass().getSimpleName());
    }

    public boolean getAsBoolean() {
        throw new UnsupportedOperationException(getClass().getSimpleName());
    }

    /** True for the JSON null. */
    public boolean isJsonNull() {
        return this == NULL;
    }

    /** A JSON object or array, kept as Gson's element. */
    public static final class Tree extends JsonElement {
        public final com.google.gson.JsonElement element;

        public Tree(com.google.gson.JsonElement element) {
            this.element = element;
        }
    }
}
