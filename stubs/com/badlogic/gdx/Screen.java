/*
 * Stand-in for the engine's screen (libGDX's Screen).
 */
package com.badlogic.gdx;

public interface Screen {
    /** Dispose. */
    void dispose();

    /** Render one frame. */
    void render(float delta);
}
