/*
 * Checks the JSON classes of this package. The tests cover how JsonPrimitive reads, compares and
 * hashes its value, and how DefaultDateTypeAdapter turns dates into text and back. They also cover
 * how TreeTypeAdapter, made by a factory from a serializer, a deserializer or both and found
 * through Gson, writes and reads through JsonWriter and JsonReader, and falls back to another
 * adapter for a missing half. The last test clicks the rows of an lj list and checks the entries
 * collected in aq.opened.
 */
package com.swarmconnect.b;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.swarmconnect.aq;
import com.swarmconnect.bt;
import com.swarmconnect.eo;
import com.swarmconnect.lj;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.awt.Point;
import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.sql.Timestamp;
import java.util.Arrays;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class SwarmTest {
    /**
     * A fixed instant for the date tests, with 0 in its milliseconds part.
     */
    private static final Date DATE = new Date(1700000000000L);

    @Test
    public void primitivesReadTheirValue() {
        assertEquals(42, new JsonPrimitive(42).getAsInt());
        assertEquals(12.5, new JsonPrimitive("12.5").getAsDouble(), 0);
        assertEquals(7L, new JsonPrimitive("7").getAsLong());
        // A boolean primitive reads back as true, but a number is not read as true, even 1.
        assertTrue(new JsonPrimitive(true).getAsBoolean());
        assertFalse(new JsonPrimitive(1).getAsBoolean());
        // A char is held as a string: it reads back as "c" and isString is true.
        assertEquals("c", new JsonPrimitive('c').getAsString());
        assertTrue(new JsonPrimitive('c').isString());
        // A boolean has no number form, so getAsNumber throws ClassCastException.
        assertThrows(ClassCastException.class, () -> new JsonPrimitive(true).getAsNumber());
    }

    @Test
    public void primitiveEqualityAndHash() {
        // Integral values of different widths compare equal and hash alike.
        assertEquals(new JsonPrimitive(5), new JsonPrimitive(5L));
        assertEquals(new JsonPrimitive(5).hashCode(), new JsonPrimitive(5L).hashCode());
        // 1.5 is exact in both float and double, so these compare equal and hash alike.
        assertEquals(new JsonPrimitive(1.5f), new JsonPrimitive(1.5d));
        assertEquals(new JsonPrimitive(1.5f).hashCode(), new JsonPrimitive(1.5d).hashCode());
        // NaN equals NaN here, unlike the == rule for doubles.
        assertEquals(new JsonPrimitive(Double.NaN), new JsonPrimitive(Float.NaN));
        assertNotEquals(new JsonPrimitive(5), new JsonPrimitive(5.5));
        // The kind of value counts: a numeric string does not equal the number, yet a char equals
        // the same one-letter string, and a string primitive hashes like its String.
        assertNotEquals(new JsonPrimitive("1"), new JsonPrimitive(1));
        assertEquals(new JsonPrimitive("a"), new JsonPrimitive('a'));
        assertEquals("a".hashCode(), new JsonPrimitive("a").hashCode());
    }

    private static JsonElement text(String value) {
        return new JsonPrimitive(value);
    }

    @Test
    public void datesOutAndBackInEachFormat() {
        DefaultDateTypeAdapter dates = new DefaultDateTypeAdapter();
        JsonElement written = dates.serialize((Object) DATE);
        // Style 2 is DateFormat.MEDIUM for both date and time, in Locale.US.
        assertEquals(java.text.DateFormat.getDateTimeInstance(2, 2, java.util.Locale.US)
                .format(DATE), written.getAsString());
        // The medium form keeps no milliseconds, so round trips compare whole seconds, and a
        // Timestamp comes back cut to the second.
        assertEquals(DATE.getTime() / 1000,
                ((Date) dates.deserialize(written, Date.class)).getTime() / 1000);
        assertEquals(new Timestamp(DATE.getTime() / 1000 * 1000),
                dates.deserialize(written, Timestamp.class));
        assertTrue(dates.deserialize(written, java.sql.Date.class) instanceof java.sql.Date);
        // ISO 8601 text ending in Z is also read, as UTC.
        assertEquals(1577934245000L,
                ((Date) dates.deserialize(text("2020-01-02T03:04:05Z"), Date.class))
                .getTime());
    }

    @Test
    public void dateErrors() {
        DefaultDateTypeAdapter dates = new DefaultDateTypeAdapter();
        assertThrows(JsonParseException.class,
                () -> dates.deserialize(JsonElement.NULL, Date.class));
        // Text that cannot be parsed throws JsonSyntaxException, whose message is the text itself.
        JsonSyntaxException error = assertThrows(JsonSyntaxException.class,
                () -> dates.deserialize(text("not a date"), Date.class));
        assertEquals("not a date", error.getMessage());
        // Long as a target type is refused with IllegalArgumentException.
        assertThrows(IllegalArgumentException.class,
                () -> dates.deserialize(dates.serialize((Object) DATE), Long.class));
    }

    private static String write(TypeAdapter adapter, Object value) throws IOException {
        StringWriter out = new StringWriter();
        adapter.write(new com.swarmconnect.b.d.JsonWriter(out), value);
        return out.toString();
    }

    private static Object read(TypeAdapter adapter, String json) throws IOException {
        return adapter.read(new com.swarmconnect.b.d.JsonReader(new StringReader(json)));
    }

    @Test
    public void serializerAndDeserializerThroughTheRegistry() throws IOException {
        com.swarmconnect.b.c.TypeToken token = new com.swarmconnect.b.c.TypeToken(Date.class);
        // The date adapter both serializes and deserializes, so this one object fills both halves.
        TypeAdapterFactory factory =
                TreeTypeAdapter.newFactory(token, new DefaultDateTypeAdapter());
        Gson registry = new Gson(factory);
        TypeAdapter adapter = registry.getDelegateAdapter(null, token);
        assertTrue(adapter instanceof TreeTypeAdapter);
        String json = write(adapter, DATE);
        assertEquals(DATE.getTime() / 1000, ((Date) read(adapter, json)).getTime() / 1000);
        // null writes as the literal null and reads back as null.
        assertEquals("null", write(adapter, null));
        assertNull(read(adapter, "null"));
        // The factory matches Date exactly, so Timestamp gets null even though it is a subclass of
        // java.util.Date.
        assertNull(factory.create(registry, new com.swarmconnect.b.c.TypeToken(Timestamp.class)));
        // An object that is neither a serializer nor a deserializer is refused when the factory is
        // made.
        assertThrows(IllegalArgumentException.class,
                () -> TreeTypeAdapter.newFactory(token, "neither half"));
    }

    @Test
    public void missingHalfFallsBackToTheNextAdapter() throws IOException {
        com.swarmconnect.b.c.TypeToken token = new com.swarmconnect.b.c.TypeToken(Point.class);
        JsonSerializer serializer = object ->
                new JsonPrimitive(((Point) object).x + "," + ((Point) object).y);
        TypeAdapter writeOnly = new Gson(TreeTypeAdapter.newFactory(token, serializer))
                .getDelegateAdapter(null, token);
        assertEquals("\"1,2\"", write(writeOnly, new Point(1, 2)));
        // With no deserializer, reading falls to another adapter, which maps the object's x and y
        // onto Point's public fields.
        assertEquals(new Point(3, 4), read(writeOnly, "{\"x\":3,\"y\":4}"));

        JsonDeserializer deserializer = (element, type) -> new Point(element.getAsInt(), 0);
        TypeAdapter readOnly = new Gson(TreeTypeAdapter.newFactory(token, deserializer))
                .getDelegateAdapter(null, token);
        assertEquals(new Point(9, 0), read(readOnly, "9"));
        // With no serializer, writing falls back the same way and writes the fields as an object,
        // while null still writes as null.
        assertEquals("{\"x\":5,\"y\":6}", write(readOnly, new Point(5, 6)));
        assertEquals("null", write(readOnly, null));
    }

    @Test
    public void valueToElementAndIOExceptionToJsonIOException() {
        com.swarmconnect.b.c.TypeToken token = new com.swarmconnect.b.c.TypeToken(Date.class);
        TypeAdapter adapter = new Gson(TreeTypeAdapter.newFactory(token, new DefaultDateTypeAdapter()))
                .getDelegateAdapter(null, token);
        // toJsonTree gives the same element that serialize makes directly.
        assertEquals(new DefaultDateTypeAdapter().serialize((Object) DATE),
                adapter.toJsonTree(DATE));
        IOException cause = new IOException("disk");
        TypeAdapter failing = new TypeAdapter() {
            @Override
            public Object read(com.swarmconnect.b.d.JsonReader reader) {
                return null;
            }

            @Override
            public void write(com.swarmconnect.b.d.JsonWriter writer, Object value) throws IOException {
                throw cause;
            }
        };
        // toJsonTree wraps the IOException from write in a JsonIOException and keeps that same
        // instance as its cause.
        assertSame(cause,
                assertThrows(JsonIOException.class, () -> failing.toJsonTree("value")).getCause());
    }

    @Test
    public void listTapsHandEoAndBtToAq() {
        // opened is static, so it is cleared first to keep out entries from earlier tests.
        aq.opened.clear();
        eo leaderboard = new eo("leaderboard");
        bt achievement = new bt("achievement");
        lj screen = new lj(RuntimeEnvironment.getApplication(),
                Arrays.asList(leaderboard, "other", achievement));
        // Clicks each of the three rows by position, the string row included. The check expects
        // only the eo and bt entries, in row order.
        for (int position = 0; position < 3; position++) {
            screen.list.performItemClick(null, position, position);
        }
        assertEquals(Arrays.asList(leaderboard, achievement), aq.opened);
    }
}
