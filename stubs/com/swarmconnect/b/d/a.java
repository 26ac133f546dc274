/*
 * Stand-in for Swarm's embedded JSON library: the JSON reader, over Gson's.
 */
package com.swarmconnect.b.d;

import com.google.gson.stream.JsonReader;

import java.io.Reader;

public class a {
    public final JsonReader reader;

    public a(Reader in) {
        reader = new JsonReader(in);
    }
}
