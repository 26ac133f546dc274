package com.kf.skyflyer.screen;

/**
 * Callback that calls a_() on gameScreen.menuButton and nothing else.
 */
final class DisposeInfoAction implements com.badlogic.gdx.d.a.h {
    final GameScreen gameScreen;

    DisposeInfoAction(GameScreen gameScreen) {
        this.gameScreen = gameScreen;
    }

    @Override
    public final void a() {
        gameScreen.menuButton.a_();
    }
}
