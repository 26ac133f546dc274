/*
 * Part of the engine stand-in: the rotate-by action.
 */
package com.badlogic.gdx.scenes.scene2d.actions;

import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * A new action per call; libGDX's $ reuses pooled ones.
 */
public final class RotateBy {
    public static Action $(final float degrees, float duration) {
        return new TemporalAction(duration) {
            private float last;

            @Override
            protected void begin(Actor actor) {
                last = 0;
            }

            @Override
            protected void apply(Actor actor, float done) {
                actor.rotation += degrees * (done - last);
                last = done;
            }
        };
    }
}
