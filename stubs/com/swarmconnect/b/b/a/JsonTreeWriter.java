/*
 * Stand-in for Swarm's embedded JSON library: a writer that builds the element, through Gson's
 * tree writer.
 */
package com.swarmconnect.b.b.a;

import com.swarmconnect.b.JsonElement;

public final class JsonTreeWriter extends com.swarmconnect.b.d.JsonWriter {
    public JsonTreeWriter() {
        super(new com.google.gson.internal.bind.JsonTreeWriter());
    }

    /** The element written. */
    public JsonElement get() {
        return com.swarmconnect.b.b.Streams.element(
                ((com.google.gson.internal.bind.JsonTreeWriter) writer).get());
    }
}
