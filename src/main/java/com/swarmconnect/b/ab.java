package com.swarmconnect.b;

import java.math.BigInteger;

public final class ab
extends w {
    /**
     * Values whose class is assignable to one of these types are accepted, besides Number and
     * String.
     */
    private static final Class[] a = new Class[]{Integer.TYPE, Long.TYPE, Short.TYPE, Float.TYPE, Double.TYPE, Byte.TYPE, Boolean.TYPE, Character.TYPE, Integer.class, Long.class, Short.class, Float.class, Double.class, Byte.class, Boolean.class, Character.class};
    private Object b;

    public ab(Boolean bool) {
        this.a(bool);
    }

    public ab(Number number) {
        this.a(number);
    }

    public ab(String string) {
        this.a(string);
    }

    public ab(Character character) {
        this.a(character);
    }

    /**
     * A Character is stored as a one-character String. A null argument throws NullPointerException
     * at value.getClass().
     */
    private void a(Object value) {
        boolean valid = false;
        if (value instanceof Character) {
            this.b = String.valueOf(((Character)value).charValue());
            return;
        }
        if (!(value instanceof Number)) {
            if (value instanceof String) {
                valid = true;
            } else {
                Class type = value.getClass();
                Class[] types = ab.a;
                int length = types.length;
                int index = 0;
                do {
                    if (index >= length) break;
                    if (types[index].isAssignableFrom(type)) {
                        valid = true;
                        break;
                    }
                    ++index;
                } while (true);
            }
        } else {
            valid = true;
        }
        // valid is passed to a_2.a before the value is stored.
        com.swarmconnect.b.b.a_2.a(valid);
        this.b = value;
    }

    /**
     * Only BigInteger, Long, Integer, Short and Byte count as integral. Float, Double and other
     * Numbers do not.
     */
    private static boolean a(ab primitive) {
        Number number;
        return primitive.b instanceof Number && ((number = (Number)primitive.b) instanceof BigInteger || number instanceof Long || number instanceof Integer || number instanceof Short || number instanceof Byte);
    }

    @Override
    public final Number a() {
        // A String comes back wrapped in r. A Boolean value fails the Number cast with
        // ClassCastException.
        return this.b instanceof String ? new com.swarmconnect.b.b.r((String)this.b) : (Number)this.b;
    }

    @Override
    public final String b() {
        return this.b instanceof Number ? this.a().toString() : (this.b instanceof Boolean ? ((Boolean)this.b).toString() : (String)this.b);
    }

    @Override
    public final double c() {
        // A non-Number value is parsed from its string form. "12" gives 12.0, while "true" throws
        // NumberFormatException.
        return this.b instanceof Number ? this.a().doubleValue() : Double.parseDouble(this.b());
    }

    @Override
    public final long d() {
        // A non-Number value is parsed with Long.parseLong, so "1.5" throws NumberFormatException.
        return this.b instanceof Number ? this.a().longValue() : Long.parseLong(this.b());
    }

    @Override
    public final int e() {
        // A non-Number value is parsed with Integer.parseInt, so a text above Integer.MAX_VALUE
        // throws NumberFormatException.
        return this.b instanceof Number ? this.a().intValue() : Integer.parseInt(this.b());
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || this.getClass() != object.getClass()) {
            return false;
        }
        ab other = (ab)object;
        if (this.b == null) {
            if (other.b != null) {
                return false;
            }
            return true;
        }
        // Two integral values compare by longValue, so Integer 5 equals Long 5.
        if (ab.a(this) && ab.a(other)) {
            if (this.a().longValue() == other.a().longValue()) return true;
            return false;
        }
        // Other Number pairs compare as doubles. Unlike ==, NaN here equals NaN.
        if (this.b instanceof Number && other.b instanceof Number) {
            double value = this.a().doubleValue();
            double otherValue = other.a().doubleValue();
            if (value == otherValue || Double.isNaN(value) && Double.isNaN(otherValue)) {
                return true;
            }
            return false;
        }
        // A String never equals a Number, so "1" and 1 are unequal.
        return this.b.equals(other.b);
    }

    @Override
    public final boolean f() {
        // Non-Boolean values go through Boolean.parseBoolean. Only "true", in any case, gives
        // true, so the number 1 gives false.
        return this.b instanceof Boolean ? (Boolean)this.b : Boolean.parseBoolean(this.b());
    }

    @Override
    public final int hashCode() {
        if (this.b == null) {
            return 31;
        }
        // The long is folded into an int as Long.hashCode does. For example, 5 hashes to 5.
        if (ab.a(this)) {
            long l = this.a().longValue();
            return (int)(l ^ l >>> 32);
        }
        // Non-integral numbers hash the bits of their double value.
        if (this.b instanceof Number) {
            long l = Double.doubleToLongBits(this.a().doubleValue());
            return (int)(l ^ l >>> 32);
        }
        return this.b.hashCode();
    }

    public final boolean n() {
        return this.b instanceof Boolean;
    }

    public final boolean o() {
        return this.b instanceof Number;
    }

    public final boolean p() {
        return this.b instanceof String;
    }
}
