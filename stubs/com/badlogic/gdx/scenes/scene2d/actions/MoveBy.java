/*
 * Part of the engine stand-in: the move-by action.
 */
package com.badlogic.gdx.scenes.scene2d.actions;

import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * A new action per call here, while libGDX's $ draws from a pool.
 */
public final class MoveBy {
    public static Action $(final float x, final float y, float duration) {
        return new TemporalAction(duration) {
            private float last;

            @Override
            protected void begin(Actor actor) {
                last = 0;
            }

            @Override
            protected void apply(Actor actor, float done) {
                actor.x += x * (done - last);
                actor.y += y * (done - last);
                last = done;
            }
        };
    }
}
