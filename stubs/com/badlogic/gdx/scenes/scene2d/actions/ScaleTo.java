/*
 * Part of the engine stand-in: the scale-to action.
 */
package com.badlogic.gdx.scenes.scene2d.actions;

import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * Each call builds a new action here, while libGDX's $ draws from a pool.
 */
public final class ScaleTo {
    public static Action $(final float x, final float y, float duration) {
        return new TemporalAction(duration) {
            private float startX, startY;

            @Override
            protected void begin(Actor actor) {
                startX = actor.scaleX;
                startY = actor.scaleY;
            }

            @Override
            protected void apply(Actor actor, float done) {
                actor.scaleX = startX + (x - startX) * done;
                actor.scaleY = startY + (y - startY) * done;
            }
        };
    }
}
