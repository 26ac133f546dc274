package com.swarmconnect.b;

import com.swarmconnect.b.c.a;

import java.io.IOException;

final class al extends ai {
    private ai f;
    private final j c;
    private final ad a;
    private final aj e;
    private final v b;
    private final a d;

    private al(ad serializer, v deserializer, j registry, a typeToken, aj skipFactory) {
        this.a = serializer;
        this.b = deserializer;
        this.c = registry;
        this.d = typeToken;
        this.e = skipFactory;
    }

    al(ad serializer, v deserializer, j registry, a typeToken, aj skipFactory, byte ignored) {
        this(serializer, deserializer, registry, typeToken, skipFactory);
    }

    /**
     * The delegate is fetched from c once and cached in f, and later calls reuse it.
     */
    private ai a() {
        ai cached;
        ai result = cached = this.f;
        if (cached == null) {
            result = this.f = this.c.a(this.e, this.d);
        }
        return result;
    }

    public static aj a(a typeToken, Object object) {
        return new am(object, typeToken, (byte)0);
    }

    @Override
    public final Object a(com.swarmconnect.b.d.a reader) throws IOException {
        // Without a deserializer, reading goes entirely to the delegate.
        if (this.b == null) {
            return this.a().a(reader);
        }
        w element = com.swarmconnect.b.b.u.a(reader);
        // An element whose j() is true returns null and never reaches the deserializer b.
        if (element.j()) {
            return null;
        }
        u readContext = this.c.a_3;
        return this.b.a(element, this.d.b());
    }

    @Override
    public final void a(com.swarmconnect.b.d.e writer, Object object) throws IOException {
        // Without a serializer, the delegate writes every value, including null.
        if (this.a == null) {
            this.a().a(writer, object);
            return;
        }
        // Null is written through writer.f() directly, so the serializer a never receives null.
        if (object == null) {
            writer.f();
            return;
        }
        ad serializer = this.a;
        this.d.b();
        ac writeContext = this.c.b;
        com.swarmconnect.b.b.u.a(serializer.a(object), writer);
    }
}
