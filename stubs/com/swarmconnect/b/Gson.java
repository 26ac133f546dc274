/*
 * Stand-in for Swarm's embedded JSON library: the registry of adapter factories. After the given
 * factories comes one that hands any type to Gson.
 */
package com.swarmconnect.b;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class Gson {
    private final List<TypeAdapterFactory> factories;

    public Gson(TypeAdapterFactory... factories) {
        this.factories = new ArrayList<>(Arrays.asList(factories));
        this.factories.add(new TypeAdapterFactory() {
            @Override
            public TypeAdapter create(Gson registry, com.swarmconnect.b.c.TypeToken token) {
                return new GsonAdapter(new com.google.gson.Gson().getAdapter(
                        com.google.gson.reflect.TypeToken.get(token.getType())));
            }
        });
    }

    /** The adapter of the first factory after skip that makes one (all of them when skip is not here). */
    public TypeAdapter getDelegateAdapter(TypeAdapterFactory skip, com.swarmconnect.b.c.TypeToken token) {
        int start = factories.indexOf(skip) + 1;
        for (TypeAdapterFactory factory : factories.subList(start, factories.size())) {
            TypeAdapter adapter = factory.create(this, token);
            if (adapter != null) {
                return adapter;
            }
        }
        throw new IllegalArgumentException("No adapter for " + token.getType());
    }

    private static final class GsonAdapter extends TypeAdapter {
        private final com.google.gson.TypeAdapter<Object> adapter;

        @SuppressWarnings("unchecked")
        GsonAdapter(com.google.gson.TypeAdapter<?> adapter) {
            this.adapter = (com.google.gson.TypeAdapter<Object>) adapter;
        }

        @Override
        public Object read(com.swarmconnect.b.d.JsonReader reader) throws IOException {
            return adapter.read(reader.reader);
        }

        @Override
        public void write(com.swarmconnect.b.d.JsonWriter writer, Object value) throws IOException {
            adapter.write(writer.writer, value);
        }
    }
}
