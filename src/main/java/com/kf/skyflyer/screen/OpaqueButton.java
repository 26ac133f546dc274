/*
 * Image tied to a GameScreen that always draws its region fully opaque, whatever alpha its parent
 * passes down.
 */
package com.kf.skyflyer.screen;

final class OpaqueButton extends com.badlogic.gdx.scenes.scene2d.ui.Image {
    final GameScreen gameScreen;

    OpaqueButton(GameScreen gameScreen, com.badlogic.gdx.graphics.g2d.TextureRegion region) {
        super(region);
        this.gameScreen = gameScreen;
    }

    /**
     * Ignores the given parentAlpha and always draws with 1.
     */
    @Override
    public final void draw(com.badlogic.gdx.graphics.g2d.SpriteBatch spriteBatch, float parentAlpha) {
        // A parent fading to alpha 0.5 still leaves this button fully visible.
        super.draw(spriteBatch, 1.0f);
    }
}
