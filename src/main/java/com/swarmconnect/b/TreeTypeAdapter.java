/*
 * Bridges a JsonSerializer and a JsonDeserializer to the streaming TypeAdapter API through a
 * JsonElement tree. read parses one element from the reader and hands it to the deserializer, and
 * write sends the serializer's element to the writer. When either half is null, that direction
 * goes to a delegate adapter that gson supplies for the same token. newFactory builds a
 * SingleTypeFactory, and that factory's create builds these adapters.
 */
package com.swarmconnect.b;

import com.swarmconnect.b.c.TypeToken;

import java.io.IOException;

final class TreeTypeAdapter extends TypeAdapter {
    private TypeAdapter delegate;
    private final Gson gson;
    private final JsonSerializer serializer;
    /**
     * This is the factory whose create built this adapter. It is passed to getDelegateAdapter
     * together with typeToken.
     */
    private final TypeAdapterFactory skipPast;
    private final JsonDeserializer deserializer;
    private final TypeToken typeToken;

    private TreeTypeAdapter(JsonSerializer serializer, JsonDeserializer deserializer, Gson registry, TypeToken typeToken, TypeAdapterFactory skipFactory) {
        this.serializer = serializer;
        this.deserializer = deserializer;
        this.gson = registry;
        this.typeToken = typeToken;
        this.skipPast = skipFactory;
    }

    TreeTypeAdapter(JsonSerializer serializer, JsonDeserializer deserializer, Gson registry, TypeToken typeToken, TypeAdapterFactory skipFactory, byte ignored) {
        this(serializer, deserializer, registry, typeToken, skipFactory);
    }

    /**
     * The delegate is fetched from gson once and cached, and later calls reuse it.
     */
    private TypeAdapter delegate() {
        TypeAdapter cached = this.delegate;
        if (cached == null) {
            // The delegate is fetched only when a direction lacks its serializer or deserializer,
            // so an adapter with both halves never asks gson for one.
            cached = this.delegate = this.gson.getDelegateAdapter(this.skipPast, this.typeToken);
        }
        return cached;
    }

    public static TypeAdapterFactory newFactory(TypeToken typeToken, Object object) {
        return new SingleTypeFactory(object, typeToken, (byte)0);
    }

    @Override
    public final Object read(com.swarmconnect.b.d.JsonReader reader) throws IOException {
        if (this.deserializer == null) {
            return this.delegate().read(reader);
        }
        // The whole value, including any nested arrays and objects, is read into a tree before the
        // deserializer sees it.
        JsonElement element = com.swarmconnect.b.b.Streams.parse(reader);
        // A JSON null element returns null and never reaches the deserializer.
        if (element.isJsonNull()) {
            return null;
        }
        return this.deserializer.deserialize(element, this.typeToken.getType());
    }

    @Override
    public final void write(com.swarmconnect.b.d.JsonWriter writer, Object object) throws IOException {
        if (this.serializer == null) {
            this.delegate().write(writer, object);
            return;
        }
        // Null is written through writer.nullValue() directly, so the serializer never receives
        // null.
        if (object == null) {
            writer.nullValue();
            return;
        }
        com.swarmconnect.b.b.Streams.write(this.serializer.serialize(object), writer);
    }
}
