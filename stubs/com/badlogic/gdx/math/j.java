/*
 * Stand-in for the engine's vector (libGDX's Vector3).
 */
package com.badlogic.gdx.math;

public class j {
    public float a;
    public float b;
    public float c;

    public j a(float x, float y, float z) {
        a = x;
        b = y;
        c = z;
        return this;
    }
}
