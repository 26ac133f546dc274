/*
 * Stand-in for the engine's orthographic camera: a 480 x 320 viewport around a position.
 */
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.h;

public class k {
    /** Viewport width and height. */
    public float j = 480;
    public float k = 320;
    /** Position: the viewport's centre. */
    public final com.badlogic.gdx.math.j a = new com.badlogic.gdx.math.j();
    /** Combined matrix; no renderer reads it. */
    public final float[] f = new float[16];

    public k(byte unused) {
    }

    /** Screen coordinates (y down) to world coordinates (y up), in place. */
    public void a(com.badlogic.gdx.math.j vector) {
        float x = vector.a * j / h.b.width + a.a - j / 2;
        float y = (h.b.height - vector.b) * k / h.b.height + a.b - k / 2;
        vector.a(x, y, 0);
    }
}
