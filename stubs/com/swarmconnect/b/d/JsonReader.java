/*
 * Stand-in for Swarm's embedded JSON library: the JSON reader, over Gson's.
 */
package com.swarmconnect.b.d;

import java.io.Reader;

public class JsonReader {
    public final com.google.gson.stream.JsonReader reader;

    public JsonReader(Reader in) {
        reader = new com.google.gson.stream.JsonReader(in);
    }
}
