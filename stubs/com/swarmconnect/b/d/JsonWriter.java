/*
 * Stand-in for Swarm's embedded JSON library: the JSON writer, over Gson's.
 */
package com.swarmconnect.b.d;

import java.io.IOException;
import java.io.Writer;

public class JsonWriter {
    public final com.google.gson.stream.JsonWriter writer;

    public JsonWriter(Writer out) {
        this(new com.google.gson.stream.JsonWriter(out));
    }

    protected JsonWriter(com.google.gson.stream.JsonWriter writer) {
        this.writer = writer;
    }

    /** Writes a null. */
    public JsonWriter nullValue() throws IOException {
        writer.nullValue();
        return this;
    }
}
