/*
 * Stand-in for Swarm's embedded JSON library: the registry of adapter factories. After the given
 * factories comes one that hands any type to Gson.
 */
package com.swarmconnect.b;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class j {
    public final u a_3 = new u() {
    };
    public final ac b = new ac() {
    };
    private final List<aj> factories;

    public j(aj... factories) {
        this.factories = new ArrayList<>(Arrays.asList(factories));
        this.factories.add(new aj() {
            @Override
            public ai a(j registry, com.swarmconnect.b.c.a token) {
                return new GsonAdapter(new com.google.gson.Gson().getAdapter(
                        com.google.gson.reflect.TypeToken.get(token.b())));
            }
        });
    }

    /** The adapter of the first factory after skip that makes one (all of them when skip is not here). */
    public ai a(aj skip, com.swarmconnect.b.c.a token) {
        int start = factories.indexOf(skip) + 1;
        for (aj factory : factories.subList(start, factories.size())) {
            ai adapter = factory.a(this, token);
            if (adapter != null) {
                return adapter;
            }
        }
        throw new IllegalArgumentException("No adapter for " + token.b());
    }

    private static final class GsonAdapter extends ai {
        private final com.google.gson.TypeAdapter<Object> adapter;

        @SuppressWarnings("unchecked")
        GsonAdapter(com.google.gson.TypeAdapter<?> adapter) {
            this.adapter = (com.google.gson.TypeAdapter<Object>) adapter;
        }

        @Override
        public Object a(com.swarmconnect.b.d.a reader) throws IOException {
            return adapter.read(reader.reader);
        }

        @Override
        public void a(com.swarmconnect.b.d.e writer, Object value) throws IOException {
            adapter.write(writer.writer, value);
        }
    }
}
