package com.swarmconnect.b;

import com.swarmconnect.b.d.a;

import java.io.IOException;

public abstract class ai {
    /**
     * Any IOException is rethrown wrapped in x. x needs no throws clause here, so it is unchecked.
     */
    public final w a(Object object) {
        try {
            com.swarmconnect.b.b.a.i writer = new com.swarmconnect.b.b.a.i();
            this.a(writer, object);
            return writer.a();
        } catch (IOException exception) {
            throw new x(exception);
        }
    }

    public abstract Object a(a reader) throws IOException;

    public abstract void a(com.swarmconnect.b.d.e writer, Object value) throws IOException;
}
