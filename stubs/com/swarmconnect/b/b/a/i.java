/*
 * Stand-in for Swarm's embedded JSON library: a writer that builds the element, through Gson's
 * tree writer.
 */
package com.swarmconnect.b.b.a;

import com.google.gson.internal.bind.JsonTreeWriter;
import com.swarmconnect.b.w;

public final class i extends com.swarmconnect.b.d.e {
    public i() {
        super(new JsonTreeWriter());
    }

    /** The element written. */
    public w a() {
        return com.swarmconnect.b.b.u.element(((JsonTreeWriter) writer).get());
    }
}
