package com.swarmconnect.b;

import com.swarmconnect.b.d.JsonReader;

import java.io.IOException;

public abstract class TypeAdapter {
    /**
     * Any IOException is rethrown wrapped in JsonIOException, which is unchecked, so no throws
     * clause is needed here.
     */
    public final JsonElement toJsonTree(Object object) {
        try {
            com.swarmconnect.b.b.a.JsonTreeWriter writer = new com.swarmconnect.b.b.a.JsonTreeWriter();
            this.write(writer, object);
            return writer.get();
        } catch (IOException exception) {
            throw new JsonIOException(exception);
        }
    }

    public abstract Object read(JsonReader reader) throws IOException;

    public abstract void write(com.swarmconnect.b.d.JsonWriter writer, Object value) throws IOException;
}
