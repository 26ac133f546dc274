/*
 * When the action it is registered for completes, detaches one NumberLabel from its parent; no
 * list in GameScreen is updated.
 */
package com.kf.skyflyer.screen;

import com.kf.skyflyer.actor.NumberLabel;

/**
 * Calls remove() on the given NumberLabel.
 */
final class LabelRemover implements com.badlogic.gdx.scenes.scene2d.OnActionCompleted {
    final GameScreen gameScreen;
    private final NumberLabel actor;

    LabelRemover(GameScreen gameScreen, NumberLabel actor) {
        this.gameScreen = gameScreen;
        this.actor = actor;
    }

    @Override
    public final void completed() {
        actor.remove();
    }
}
