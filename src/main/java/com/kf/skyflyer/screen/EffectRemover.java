package com.kf.skyflyer.screen;

import com.kf.skyflyer.actor.IndexedAnimatedImage;

/**
 * Calls a_() on the effect actor first, then removes it from gameScreen.bombs.
 */
final class EffectRemover implements com.badlogic.gdx.scenes.scene2d.OnActionCompleted {
    final GameScreen gameScreen;
    private final IndexedAnimatedImage actor;

    EffectRemover(GameScreen gameScreen, IndexedAnimatedImage actor) {
        this.gameScreen = gameScreen;
        this.actor = actor;
    }

    @Override
    public final void completed() {
        actor.remove();
        gameScreen.bombs.remove(actor);
    }
}
