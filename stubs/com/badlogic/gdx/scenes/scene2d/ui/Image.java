/*
 * Stand-in for the engine's image actor: draws a whole region; a click listener runs on a touch
 * up inside it.
 */
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class Image extends Actor {
    private TextureRegion region;
    private ClickListener clickListener;

    /** A null region is allowed: size 0, draws nothing. */
    public Image(TextureRegion region) {
        setRegion(region);
    }

    /** Changes the region and the size with it. */
    public void setRegion(TextureRegion region) {
        this.region = region;
        width = region == null ? 0 : region.getRegionWidth();
        height = region == null ? 0 : region.getRegionHeight();
    }

    public void setClickListener(ClickListener listener) {
        clickListener = listener;
    }

    @Override
    public void draw(com.badlogic.gdx.graphics.g2d.SpriteBatch batch, float parentAlpha) {
        batch.setColor(1, 1, 1, alpha * parentAlpha);
        batch.draw(region, x, y, originX, originY, width, height, scaleX, scaleY, rotation);
    }

    @Override
    public boolean touchDown(float x, float y, int pointer) {
        return clickListener != null;
    }

    @Override
    public void touchUp(float x, float y) {
        if (clickListener != null && hit(x, y) != null) {
            clickListener.click();
        }
    }
}
