/*
 * Stand-in for the engine's sprite batch. No renderer stands behind it: it records what each
 * frame draws, so that the screen can be read.
 */
package com.badlogic.gdx.graphics.g2d;

import java.util.ArrayList;
import java.util.List;

public class SpriteBatch {
    private float alpha = 1;
    /** What the frame has drawn so far: a region name each. */
    public final List<String> drawn = new ArrayList<>();

    /** Sets the projection; no renderer reads it. */
    public void setProjectionMatrix(float[] projection) {
    }

    /** Colour. */
    public void setColor(float r, float g, float b, float a) {
        alpha = a;
    }

    public void begin() {
        drawn.clear();
    }

    public void draw(TextureRegion region, float x, float y, float originX, float originY, float width,
            float height, float scaleX, float scaleY, float rotation) {
        if (region != null && alpha > 0) {
            drawn.add(region.name);
        }
    }

    /** Dispose. */
    public void dispose() {
        drawn.clear();
    }
}
