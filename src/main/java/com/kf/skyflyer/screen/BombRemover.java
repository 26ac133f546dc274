package com.kf.skyflyer.screen;

import com.kf.skyflyer.actor.IndexedAnimatedImage;

/**
 * Calls remove() on the effect actor first, then removes it from gameScreen.bombs.
 */
final class BombRemover implements com.badlogic.gdx.scenes.scene2d.OnActionCompleted {
    final GameScreen gameScreen;
    private final IndexedAnimatedImage actor;

    BombRemover(GameScreen gameScreen, IndexedAnimatedImage actor) {
        this.gameScreen = gameScreen;
        this.actor = actor;
    }

    @Override
    public final void completed() {
        actor.remove();
        gameScreen.bombs.remove(actor);
    }
}
