/*
 * Exercises this package's JSON classes and a list tap from a caller's side. It reads
 * JsonPrimitive values, round-trips a fixed Date through DefaultDateTypeAdapter, and then wraps
 * the same adapter with TreeTypeAdapter.newFactory for one TypeToken. Gson holds that factory, and
 * getDelegateAdapter returns the adapter that writes the date with JsonWriter and reads it back
 * with JsonReader. Last, it builds lj over three items, clicks each position once and prints
 * aq.opened.
 */
package com.swarmconnect.b;

import com.swarmconnect.aq;
import com.swarmconnect.bt;
import com.swarmconnect.eo;
import com.swarmconnect.lj;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.StringReader;
import java.io.StringWriter;
import java.util.Arrays;
import java.util.Date;

/**
 * A caller's part of the Swarm fragment: JSON primitives, the date adapter, a serializer and
 * deserializer pair through the registry, a value to an element, and a tap on a list.
 * Run: mvn -q test -Dtest=SwarmExample -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class SwarmExample {
    @Test
    public void run() throws Exception {
        JsonPrimitive number = new JsonPrimitive(42);
        JsonPrimitive text = new JsonPrimitive("12");
        System.out.println("primitives: " + number.getAsInt() + ", " + text.getAsDouble() + ", "
                + new JsonPrimitive(true).getAsBoolean() + ", " + new JsonPrimitive('c').getAsString()
                + ", Integer 5 equals Long 5: "
                + new JsonPrimitive(5).equals(new JsonPrimitive(5L)));

        DefaultDateTypeAdapter dates = new DefaultDateTypeAdapter();
        // A fixed millisecond value keeps the printed output the same on every run.
        Date date = new Date(1700000000000L);
        // The cast picks the serialize overload that takes an Object.
        JsonElement written = dates.serialize((Object) date);
        System.out.println("date out: " + written.getAsString() + ", back: "
                + ((Date) dates.deserialize(written, Date.class)).getTime());

        com.swarmconnect.b.c.TypeToken token = new com.swarmconnect.b.c.TypeToken(Date.class);
        TypeAdapterFactory factory = TreeTypeAdapter.newFactory(token, dates);
        Gson registry = new Gson(factory);
        TypeAdapter adapter = registry.getDelegateAdapter(null, token);
        StringWriter out = new StringWriter();
        adapter.write(new com.swarmconnect.b.d.JsonWriter(out), date);
        // Reads back exactly the text written just before, so the printed time can be compared
        // with the original.
        Object back = adapter.read(
                new com.swarmconnect.b.d.JsonReader(new StringReader(out.toString())));
        System.out.println("through SingleTypeFactory and TreeTypeAdapter: " + out + " -> " + ((Date) back).getTime());
        System.out.println("toJsonTree: " + adapter.toJsonTree(date).getAsString());

        lj screen = new lj(RuntimeEnvironment.getApplication(),
                Arrays.asList(new eo("leaderboard"), "other", new bt("achievement")));
        // Positions 0 to 2 cover each of the three list items, including the plain string.
        for (int position = 0; position < 3; position++) {
            screen.list.performItemClick(null, position, position);
        }
        System.out.println("list taps handed to aq: " + aq.opened);
    }
}
