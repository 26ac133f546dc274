package com.kf.skyflyer.screen;

/**
 * Callback that calls a_() on gameScreen.retryButton and nothing else.
 */
final class DisposeHudAction implements com.badlogic.gdx.scenes.scene2d.OnActionCompleted {
    final GameScreen gameScreen;

    DisposeHudAction(GameScreen gameScreen) {
        this.gameScreen = gameScreen;
    }

    @Override
    public final void completed() {
        gameScreen.retryButton.remove();
    }
}
