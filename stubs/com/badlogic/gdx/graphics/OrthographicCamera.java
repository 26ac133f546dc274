/*
 * Stand-in for the engine's orthographic camera: a 480 x 320 viewport around a position.
 */
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.Gdx;

public class OrthographicCamera {
    /** Viewport width and height. */
    public float viewportWidth = 480;
    public float viewportHeight = 320;
    /** Position: the viewport's centre. */
    public final com.badlogic.gdx.math.Vector3 position = new com.badlogic.gdx.math.Vector3();
    /** Combined matrix; no renderer reads it. */
    public final float[] combined = new float[16];

    public OrthographicCamera() {
    }

    /** Screen coordinates (y down) to world coordinates (y up), in place. */
    public void unproject(com.badlogic.gdx.math.Vector3 vector) {
        float x = vector.x * viewportWidth / Gdx.graphics.width + position.x - viewportWidth / 2;
        float y = (Gdx.graphics.height - vector.y) * viewportHeight / Gdx.graphics.height + position.y - viewportHeight / 2;
        vector.set(x, y, 0);
    }
}
