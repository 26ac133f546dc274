/*
 * Stand-in for the engine's image actor: draws a whole region; a click listener runs on a touch
 * up inside it.
 */
package com.badlogic.gdx.d.a.b;

import com.badlogic.gdx.d.a.b_2;
import com.badlogic.gdx.graphics.g2d.n;

public class b extends b_2 {
    private n region;
    private a clickListener;

    /** A null region is allowed: size 0, draws nothing. */
    public b(n region) {
        a(region);
    }

    /** Changes the region and the size with it. */
    public void a(n region) {
        this.region = region;
        g = region == null ? 0 : region.a();
        h_2 = region == null ? 0 : region.b();
    }

    public void a(a listener) {
        clickListener = listener;
    }

    @Override
    public void a(com.badlogic.gdx.graphics.g2d.g batch, float parentAlpha) {
        batch.a(1, 1, 1, alpha * parentAlpha);
        batch.a(region, e_3, f, i, j, g, h_2, k_2, l, m);
    }

    @Override
    public boolean a(float x, float y, int pointer) {
        return clickListener != null;
    }

    @Override
    public void a(float x, float y) {
        if (clickListener != null && b(x, y) != null) {
            clickListener.a();
        }
    }
}
