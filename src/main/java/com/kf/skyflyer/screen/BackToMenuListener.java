package com.kf.skyflyer.screen;

import com.kf.skyflyer.Assets;

/**
 * Calls Assets.clickSound.play(), then hands the game a fresh MenuScreen built from this screen's game and
 * context.
 */
final class BackToMenuListener implements com.badlogic.gdx.scenes.scene2d.ui.ClickListener {
    final GameScreen gameScreen;

    BackToMenuListener(GameScreen gameScreen) {
        this.gameScreen = gameScreen;
    }

    @Override
    public final void click() {
        Assets.clickSound.play();
        gameScreen.game.setScreen(new MenuScreen(gameScreen.game, gameScreen.context));
    }
}
