/*
 * Part of the engine stand-in: the move-to action.
 */
package com.badlogic.gdx.scenes.scene2d.actions;

import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * Each call builds a new action here; libGDX's $ takes a pooled one.
 */
public final class MoveTo {
    public static Action $(final float x, final float y, float duration) {
        return new TemporalAction(duration) {
            private float startX, startY;

            @Override
            protected void begin(Actor actor) {
                startX = actor.x;
                startY = actor.y;
            }

            @Override
            protected void apply(Actor actor, float done) {
                actor.x = startX + (x - startX) * done;
                actor.y = startY + (y - startY) * done;
            }
        };
    }
}
