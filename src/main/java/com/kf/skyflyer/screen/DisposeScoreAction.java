package com.kf.skyflyer.screen;

/**
 * Callback that calls a_() on gameScreen.shareButton and nothing else.
 */
final class DisposeScoreAction implements com.badlogic.gdx.scenes.scene2d.OnActionCompleted {
    final GameScreen gameScreen;

    DisposeScoreAction(GameScreen gameScreen) {
        this.gameScreen = gameScreen;
    }

    @Override
    public final void completed() {
        gameScreen.shareButton.remove();
    }
}
