package com.kf.skyflyer.screen;

/**
 * Because parentAlpha is dropped, this button stays fully opaque even inside a faded parent.
 */
final class FixedScaleButtonB extends com.badlogic.gdx.d.a.b.b {
    final GameScreen gameScreen;

    FixedScaleButtonB(GameScreen gameScreen, com.badlogic.gdx.graphics.g2d.n region) {
        super(region);
        this.gameScreen = gameScreen;
    }

    /**
     * Ignores the given parentAlpha and always draws with 1.
     */
    @Override
    public final void a(com.badlogic.gdx.graphics.g2d.g spriteBatch, float parentAlpha) {
        super.a(spriteBatch, 1.0f);
    }
}
