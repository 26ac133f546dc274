/*
 * Stand-in for Swarm's embedded JSON library: a number kept as its text, parsed when read.
 */
package com.swarmconnect.b.b;

import java.math.BigDecimal;

public final class LazilyParsedNumber extends Number {
    private final String text;

    public LazilyParsedNumber(String text) {
        this.text = text;
    }

    @Override
    public int intValue() {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return (int) longValue();
        }
    }

    @Override
    public long longValue() {
        try {
            return Long.parseLong(text);
        } catch (NumberFormatException e) {
            return new BigDecimal(text).longValue();
        }
    }

    @Override
    public float floatValue() {
        return Float.parseFloat(text);
    }

    @Override
    public double doubleValue() {
        return Double.parseDouble(text);
    }

    @Override
    public String toString() {
        return text;
    }
}
