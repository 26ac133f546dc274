/*
 * Selects the sign glyph that NumberLabel puts before a number; NON adds no sign.
 */
package com.kf.skyflyer.actor;

public enum Operator {
	NON, ADD, SUB, MUL
}
