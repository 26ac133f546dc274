package com.kf.skyflyer.screen;

/**
 * Callback that calls a_() on gameScreen.menuButton and nothing else.
 */
final class DisposeInfoAction implements com.badlogic.gdx.scenes.scene2d.OnActionCompleted {
    final GameScreen gameScreen;

    DisposeInfoAction(GameScreen gameScreen) {
        this.gameScreen = gameScreen;
    }

    @Override
    public final void completed() {
        gameScreen.menuButton.remove();
    }
}
