/*
 * Stand-in for the engine's click listener of an image.
 */
package com.badlogic.gdx.d.a.b;

public interface a {
    void a();
}
