/*
 * Stand-in for the engine's screen (libGDX's Screen).
 */
package com.badlogic.gdx;

public interface s {
    /** Dispose. */
    void a();

    /** Render one frame. */
    void a(float delta);
}
