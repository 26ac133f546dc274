/*
 * Wraps one JSON scalar: a Boolean, a Number or a String, with a Character kept as a one-character
 * String. Every constructor goes through setValue, which checks the type. The getAs methods then
 * convert the stored value, parsing its string form when it is not already a Number or a Boolean.
 * equals and hashCode compare numbers by value rather than by class: as longs when both sides are
 * integral, and as doubles otherwise.
 */
package com.swarmconnect.b;

import java.math.BigInteger;

public final class JsonPrimitive
extends JsonElement {
    /**
     * These are the types setValue accepts besides Number and String. A boxed value can match only
     * a wrapper entry such as Boolean.class, because getClass() never returns a primitive type.
     */
    private static final Class[] PRIMITIVE_TYPES = new Class[]{Integer.TYPE, Long.TYPE, Short.TYPE, Float.TYPE, Double.TYPE, Byte.TYPE, Boolean.TYPE, Character.TYPE, Integer.class, Long.class, Short.class, Float.class, Double.class, Byte.class, Boolean.class, Character.class};
    private Object value;

    public JsonPrimitive(Boolean bool) {
        this.setValue(bool);
    }

    public JsonPrimitive(Number number) {
        this.setValue(number);
    }

    public JsonPrimitive(String string) {
        this.setValue(string);
    }

    public JsonPrimitive(Character character) {
        this.setValue(character);
    }

    private void setValue(Object value) {
        boolean valid = false;
        if (value instanceof Character) {
            // 'x' is stored as the String "x", so a JsonPrimitive built from it reports isString()
            // true and equals one built from "x".
            this.value = String.valueOf(((Character)value).charValue());
            return;
        }
        if (!(value instanceof Number)) {
            if (value instanceof String) {
                valid = true;
            } else {
                // A null argument fails every instanceof test and reaches this call, which throws
                // NullPointerException.
                Class type = value.getClass();
                Class[] types = JsonPrimitive.PRIMITIVE_TYPES;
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
        // valid is passed to checkArgument before the value is stored.
        com.swarmconnect.b.b.Preconditions.checkArgument(valid);
        this.value = value;
    }

    /**
     * Integral means BigInteger, Long, Integer, Short or Byte. Float, Double and any other Number,
     * such as BigDecimal, take the double path in equals and hashCode.
     */
    private static boolean isIntegral(JsonPrimitive primitive) {
        Number number;
        return primitive.value instanceof Number && ((number = (Number)primitive.value) instanceof BigInteger || number instanceof Long || number instanceof Integer || number instanceof Short || number instanceof Byte);
    }

    @Override
    public final Number getAsNumber() {
        // A String comes back wrapped in LazilyParsedNumber. A Boolean value fails the Number cast with
        // ClassCastException.
        return this.value instanceof String ? new com.swarmconnect.b.b.LazilyParsedNumber((String)this.value) : (Number)this.value;
    }

    @Override
    public final String getAsString() {
        return this.value instanceof Number ? this.getAsNumber().toString() : (this.value instanceof Boolean ? ((Boolean)this.value).toString() : (String)this.value);
    }

    @Override
    public final double getAsDouble() {
        // A String value is parsed, so "2.5" gives 2.5. Text that is not a number, including a
        // Boolean's "true", throws NumberFormatException.
        return this.value instanceof Number ? this.getAsNumber().doubleValue() : Double.parseDouble(this.getAsString());
    }

    @Override
    public final long getAsLong() {
        return this.value instanceof Number ? this.getAsNumber().longValue() : Long.parseLong(this.getAsString());
    }

    @Override
    public final int getAsInt() {
        // A Number is narrowed, so a Double 2.9 gives 2. A String such as "2.9" goes to
        // Integer.parseInt and throws NumberFormatException.
        return this.value instanceof Number ? this.getAsNumber().intValue() : Integer.parseInt(this.getAsString());
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || this.getClass() != object.getClass()) {
            return false;
        }
        JsonPrimitive other = (JsonPrimitive)object;
        if (this.value == null) {
            if (other.value != null) {
                return false;
            }
            return true;
        }
        // Integer 5 and Long 5L are equal, because both are compared as longs.
        if (JsonPrimitive.isIntegral(this) && JsonPrimitive.isIntegral(other)) {
            if (this.getAsNumber().longValue() == other.getAsNumber().longValue()) return true;
            return false;
        }
        // Mixed kinds such as Integer 1 and Double 1.0 compare as doubles and are equal. Two NaN
        // values also count as equal here, although NaN == NaN is false.
        if (this.value instanceof Number && other.value instanceof Number) {
            double value = this.getAsNumber().doubleValue();
            double otherValue = other.getAsNumber().doubleValue();
            if (value == otherValue || Double.isNaN(value) && Double.isNaN(otherValue)) {
                return true;
            }
            return false;
        }
        // Only Strings and Booleans remain, and they use their own equals, so the String "1" never
        // equals the Number 1.
        return this.value.equals(other.value);
    }

    @Override
    public final boolean getAsBoolean() {
        // Boolean.parseBoolean ignores case, so "TRUE" gives true. Any other text, including a
        // number's "1", gives false.
        return this.value instanceof Boolean ? (Boolean)this.value : Boolean.parseBoolean(this.getAsString());
    }

    @Override
    public final int hashCode() {
        if (this.value == null) {
            return 31;
        }
        if (JsonPrimitive.isIntegral(this)) {
            long l = this.getAsNumber().longValue();
            // The long is folded into an int by XOR of its high and low halves, so 5 hashes to 5.
            return (int)(l ^ l >>> 32);
        }
        if (this.value instanceof Number) {
            long l = Double.doubleToLongBits(this.getAsNumber().doubleValue());
            return (int)(l ^ l >>> 32);
        }
        return this.value.hashCode();
    }

    public final boolean isBoolean() {
        return this.value instanceof Boolean;
    }

    public final boolean isNumber() {
        return this.value instanceof Number;
    }

    public final boolean isString() {
        return this.value instanceof String;
    }
}
