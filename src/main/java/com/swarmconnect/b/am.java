package com.swarmconnect.b;

import com.swarmconnect.b.c.a;

final class am
implements aj {
    private final ad d;
    private final v e;
    private final a a;
    private final boolean b;
    private final Class c;

    private am(Object object, a typeToken) {
        boolean valid;
        // The object may implement ad, v or both. A missing half stays null, and al falls back to
        // its delegate for that direction.
        this.d = object instanceof ad ? (ad)object : null;
        this.e = object instanceof v ? (v)object : null;
        // valid is false only when the object implements neither ad nor v.
        if (this.d == null) {
            if (this.e == null) {
                valid = false;
                com.swarmconnect.b.b.a_2.a(valid);
                this.a = typeToken;
                this.b = false;
                this.c = null;
                return;
            }
        }
        valid = true;
        com.swarmconnect.b.b.a_2.a(valid);
        this.a = typeToken;
        this.b = false;
        this.c = null;
    }

    am(Object object, a typeToken, byte ignored) {
        this(object, typeToken);
    }

    @Override
    public final ai a(j registry, a typeToken) {
        // b is always false here, so only a token equal to a matches. A non-matching token returns
        // null.
        boolean matches = this.a != null ? (this.a.equals(typeToken) || this.b && this.a.b() == typeToken.a()) : this.c.isAssignableFrom(typeToken.a());
        if (matches) {
            return new al(this.d, this.e, registry, typeToken, this, (byte)0);
        }
        return null;
    }
}
