package com.kf.skyflyer.screen;

/**
 * Callback that calls remove() on gameScreen.shareButton and nothing else.
 */
final class ShareButtonHideAction implements com.badlogic.gdx.scenes.scene2d.OnActionCompleted {
    final GameScreen gameScreen;

    ShareButtonHideAction(GameScreen gameScreen) {
        this.gameScreen = gameScreen;
    }

    @Override
    public final void completed() {
        gameScreen.shareButton.remove();
    }
}
