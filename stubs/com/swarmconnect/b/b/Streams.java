/*
 * Stand-in for Swarm's embedded JSON library: reads and writes one element, through Gson.
 */
package com.swarmconnect.b.b;

import com.google.gson.JsonNull;
import com.google.gson.JsonParser;
import com.swarmconnect.b.JsonElement;
import com.swarmconnect.b.JsonPrimitive;

import java.io.IOException;

public final class Streams {
    /**
     * Unlike Gson's Streams.parse, which throws unchecked JsonSyntaxException or JsonIOException,
     * any read error here gives a checked IOException, and the text is read leniently because
     * JsonParser.parseReader relaxes the reader.
     */
    public static JsonElement parse(com.swarmconnect.b.d.JsonReader reader) throws IOException {
        try {
            return element(JsonParser.parseReader(reader.reader));
        } catch (com.google.gson.JsonParseException e) {
            throw new IOException(e);
        }
    }

    public static void write(JsonElement element, com.swarmconnect.b.d.JsonWriter writer) throws IOException {
        com.google.gson.internal.Streams.write(gson(element), writer.writer);
    }

    public static JsonElement element(com.google.gson.JsonElement element) {
        if (element.isJsonNull()) {
            return JsonElement.NULL;
        }
        if (!element.isJsonPrimitive()) {
            return new JsonElement.Tree(element);
        }
        com.google.gson.JsonPrimitive primitive = element.getAsJsonPrimitive();
        if (primitive.isBoolean()) {
            return new JsonPrimitive(primitive.getAsBoolean());
        }
        return primitive.isNumber() ? new JsonPrimitive(primitive.getAsNumber()) : new JsonPrimitive(primitive.getAsString());
    }

    private static com.google.gson.JsonElement gson(JsonElement element) {
        if (element.isJsonNull()) {
            return JsonNull.INSTANCE;
        }
        if (element instanceof JsonElement.Tree) {
            return ((JsonElement.Tree) element).element;
        }
        JsonPrimitive primitive = (JsonPrimitive) element;
        if (primitive.isBoolean()) {
            return new com.google.gson.JsonPrimitive(primitive.getAsBoolean());
        }
        return primitive.isNumber() ? new com.google.gson.JsonPrimitive(primitive.getAsNumber())
                : new com.google.gson.JsonPrimitive(primitive.getAsString());
    }
}
