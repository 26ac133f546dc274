package com.kf.skyflyer.screen;

import com.kf.skyflyer.actor.CenteredImage;

/**
 * Callback that calls remove() on the coin actor, then removes it from gameScreen.coins.
 */
final class CoinRemover implements com.badlogic.gdx.scenes.scene2d.OnActionCompleted {
    final GameScreen gameScreen;
    private final CenteredImage actor;

    CoinRemover(GameScreen gameScreen, CenteredImage actor) {
        this.gameScreen = gameScreen;
        this.actor = actor;
    }

    @Override
    public final void completed() {
        actor.remove();
        gameScreen.coins.remove(actor);
    }
}
