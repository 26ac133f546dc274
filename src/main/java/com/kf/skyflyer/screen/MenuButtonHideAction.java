package com.kf.skyflyer.screen;

/**
 * Callback that calls remove() on gameScreen.menuButton and nothing else.
 */
final class MenuButtonHideAction implements com.badlogic.gdx.scenes.scene2d.OnActionCompleted {
    final GameScreen gameScreen;

    MenuButtonHideAction(GameScreen gameScreen) {
        this.gameScreen = gameScreen;
    }

    @Override
    public final void completed() {
        gameScreen.menuButton.remove();
    }
}
