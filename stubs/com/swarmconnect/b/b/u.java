/*
 * Stand-in for Swarm's embedded JSON library: reads and writes one element, through Gson.
 */
package com.swarmconnect.b.b;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.swarmconnect.b.ab;
import com.swarmconnect.b.w;

import java.io.IOException;

public final class u {
    public static w a(com.swarmconnect.b.d.a reader) throws IOException {
        try {
            return element(JsonParser.parseReader(reader.reader));
        } catch (com.google.gson.JsonParseException e) {
            throw new IOException(e);
        }
    }

    public static void a(w element, com.swarmconnect.b.d.e writer) throws IOException {
        com.google.gson.internal.Streams.write(gson(element), writer.writer);
    }

    public static w element(JsonElement element) {
        if (element.isJsonNull()) {
            return w.NULL;
        }
        if (!element.isJsonPrimitive()) {
            return new w.Tree(element);
        }
        JsonPrimitive primitive = element.getAsJsonPrimitive();
        if (primitive.isBoolean()) {
            return new ab(primitive.getAsBoolean());
        }
        return primitive.isNumber() ? new ab(primitive.getAsNumber()) : new ab(primitive.getAsString());
    }

    private static JsonElement gson(w element) {
        if (element.j()) {
            return JsonNull.INSTANCE;
        }
        if (element instanceof w.Tree) {
            return ((w.Tree) element).element;
        }
        ab primitive = (ab) element;
        if (primitive.n()) {
            return new JsonPrimitive(primitive.f());
        }
        return primitive.o() ? new JsonPrimitive(primitive.a()) : new JsonPrimitive(primitive.b());
    }
}
