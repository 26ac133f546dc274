/*
 * Stand-in for Swarm's embedded JSON library: the JSON writer, over Gson's.
 */
package com.swarmconnect.b.d;

import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.Writer;

public class e {
    public final JsonWriter writer;

    public e(Writer out) {
        this(new JsonWriter(out));
    }

    protected e(JsonWriter writer) {
        this.writer = writer;
    }

    /** Writes a null. */
    public e f() throws IOException {
        writer.nullValue();
        return this;
    }
}
