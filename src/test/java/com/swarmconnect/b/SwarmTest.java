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
    private static final Date DATE = new Date(1700000000000L);

    @Test
    public void primitivesReadTheirValue() {
        assertEquals(42, new ab(42).e());
        assertEquals(12.5, new ab("12.5").c(), 0);
        assertEquals(7L, new ab("7").d());
        assertTrue(new ab(true).f());
        assertFalse(new ab(1).f());
        assertEquals("c", new ab('c').b());
        assertTrue(new ab('c').p());
        assertThrows(ClassCastException.class, () -> new ab(true).a());
    }

    @Test
    public void primitiveEqualityAndHash() {
        assertEquals(new ab(5), new ab(5L));
        assertEquals(new ab(5).hashCode(), new ab(5L).hashCode());
        assertEquals(new ab(1.5f), new ab(1.5d));
        assertEquals(new ab(1.5f).hashCode(), new ab(1.5d).hashCode());
        assertEquals(new ab(Double.NaN), new ab(Float.NaN));
        assertNotEquals(new ab(5), new ab(5.5));
        assertNotEquals(new ab("1"), new ab(1));
        assertEquals(new ab("a"), new ab('a'));
        assertEquals("a".hashCode(), new ab("a").hashCode());
    }

    private static w text(String value) {
        return new ab(value);
    }

    @Test
    public void datesOutAndBackInEachFormat() {
        ak dates = new ak();
        w written = dates.a((Object) DATE);
        assertEquals(java.text.DateFormat.getDateTimeInstance(2, 2, java.util.Locale.US)
                .format(DATE), written.b());
        assertEquals(DATE.getTime() / 1000, ((Date) dates.a(written, Date.class)).getTime() / 1000);
        assertEquals(new Timestamp(DATE.getTime() / 1000 * 1000), dates.a(written, Timestamp.class));
        assertTrue(dates.a(written, java.sql.Date.class) instanceof java.sql.Date);
        assertEquals(1577934245000L, ((Date) dates.a(text("2020-01-02T03:04:05Z"), Date.class))
                .getTime());
    }

    @Test
    public void dateErrors() {
        ak dates = new ak();
        assertThrows(aa.class, () -> dates.a(w.NULL, Date.class));
        ae error = assertThrows(ae.class, () -> dates.a(text("not a date"), Date.class));
        assertEquals("not a date", error.getMessage());
        assertThrows(IllegalArgumentException.class,
                () -> dates.a(dates.a((Object) DATE), Long.class));
    }

    private static String write(ai adapter, Object value) throws IOException {
        StringWriter out = new StringWriter();
        adapter.a(new com.swarmconnect.b.d.e(out), value);
        return out.toString();
    }

    private static Object read(ai adapter, String json) throws IOException {
        return adapter.a(new com.swarmconnect.b.d.a(new StringReader(json)));
    }

    @Test
    public void serializerAndDeserializerThroughTheRegistry() throws IOException {
        com.swarmconnect.b.c.a token = new com.swarmconnect.b.c.a(Date.class);
        aj factory = al.a(token, new ak());
        j registry = new j(factory);
        ai adapter = registry.a(null, token);
        assertTrue(adapter instanceof al);
        String json = write(adapter, DATE);
        assertEquals(DATE.getTime() / 1000, ((Date) read(adapter, json)).getTime() / 1000);
        assertEquals("null", write(adapter, null));
        assertNull(read(adapter, "null"));
        assertNull(factory.a(registry, new com.swarmconnect.b.c.a(Timestamp.class)));
        assertThrows(IllegalArgumentException.class, () -> al.a(token, "neither half"));
    }

    @Test
    public void missingHalfFallsBackToTheNextAdapter() throws IOException {
        com.swarmconnect.b.c.a token = new com.swarmconnect.b.c.a(Point.class);
        ad serializer = object -> new ab(((Point) object).x + "," + ((Point) object).y);
        ai writeOnly = new j(al.a(token, serializer)).a(null, token);
        assertEquals("\"1,2\"", write(writeOnly, new Point(1, 2)));
        assertEquals(new Point(3, 4), read(writeOnly, "{\"x\":3,\"y\":4}"));

        v deserializer = (element, type) -> new Point(element.e(), 0);
        ai readOnly = new j(al.a(token, deserializer)).a(null, token);
        assertEquals(new Point(9, 0), read(readOnly, "9"));
        assertEquals("{\"x\":5,\"y\":6}", write(readOnly, new Point(5, 6)));
        assertEquals("null", write(readOnly, null));
    }

    @Test
    public void valueToElementAndIOExceptionToX() {
        com.swarmconnect.b.c.a token = new com.swarmconnect.b.c.a(Date.class);
        ai adapter = new j(al.a(token, new ak())).a(null, token);
        assertEquals(new ak().a((Object) DATE), adapter.a(DATE));
        IOException cause = new IOException("disk");
        ai failing = new ai() {
            @Override
            public Object a(com.swarmconnect.b.d.a reader) {
                return null;
            }

            @Override
            public void a(com.swarmconnect.b.d.e writer, Object value) throws IOException {
                throw cause;
            }
        };
        assertSame(cause, assertThrows(x.class, () -> failing.a("value")).getCause());
    }

    @Test
    public void listTapsHandEoAndBtToAq() {
        aq.opened.clear();
        eo leaderboard = new eo("leaderboard");
        bt achievement = new bt("achievement");
        lj screen = new lj(RuntimeEnvironment.getApplication(),
                Arrays.asList(leaderboard, "other", achievement));
        for (int position = 0; position < 3; position++) {
            screen.list.performItemClick(null, position, position);
        }
        assertEquals(Arrays.asList(leaderboard, achievement), aq.opened);
    }
}
