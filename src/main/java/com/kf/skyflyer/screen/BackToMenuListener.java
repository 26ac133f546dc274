package com.kf.skyflyer.screen;

import com.kf.skyflyer.Assets;

/**
 * Calls Assets.clickSound.a(), then hands the game a fresh MenuScreen built from this screen's game and
 * context.
 */
final class BackToMenuListener implements com.badlogic.gdx.d.a.b.a {
    final GameScreen gameScreen;

    BackToMenuListener(GameScreen gameScreen) {
        this.gameScreen = gameScreen;
    }

    @Override
    public final void a() {
        Assets.clickSound.a();
        gameScreen.game.a(new MenuScreen(gameScreen.game, gameScreen.context));
    }
}
