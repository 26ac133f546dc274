package com.kf.skyflyer.screen;

/**
 * Callback that calls remove() on gameScreen.retryButton and nothing else.
 */
final class RetryButtonHideAction implements com.badlogic.gdx.scenes.scene2d.OnActionCompleted {
    final GameScreen gameScreen;

    RetryButtonHideAction(GameScreen gameScreen) {
        this.gameScreen = gameScreen;
    }

    @Override
    public final void completed() {
        gameScreen.retryButton.remove();
    }
}
