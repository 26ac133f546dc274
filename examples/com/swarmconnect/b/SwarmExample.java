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
        ab number = new ab(42);
        ab text = new ab("12");
        System.out.println("primitives: " + number.e() + ", " + text.c() + ", "
                + new ab(true).f() + ", " + new ab('c').b() + ", Integer 5 equals Long 5: "
                + new ab(5).equals(new ab(5L)));

        ak dates = new ak();
        Date date = new Date(1700000000000L);
        w written = dates.a((Object) date);
        System.out.println("date out: " + written.b() + ", back: "
                + ((Date) dates.a(written, Date.class)).getTime());

        com.swarmconnect.b.c.a token = new com.swarmconnect.b.c.a(Date.class);
        aj factory = al.a(token, dates);
        j registry = new j(factory);
        ai adapter = registry.a(null, token);
        StringWriter out = new StringWriter();
        adapter.a(new com.swarmconnect.b.d.e(out), date);
        Object back = adapter.a(new com.swarmconnect.b.d.a(new StringReader(out.toString())));
        System.out.println("through am and al: " + out + " -> " + ((Date) back).getTime());
        System.out.println("ai.a(Object): " + adapter.a(date).b());

        lj screen = new lj(RuntimeEnvironment.getApplication(),
                Arrays.asList(new eo("leaderboard"), "other", new bt("achievement")));
        for (int position = 0; position < 3; position++) {
            screen.list.performItemClick(null, position, position);
        }
        System.out.println("list taps handed to aq: " + aq.opened);
    }
}
