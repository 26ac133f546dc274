/*
 * Part of the engine stand-in: the fade-to action on the alpha.
 */
package com.badlogic.gdx.scenes.scene2d.actions;

import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * Each call builds a new action; libGDX's $ reuses pooled ones.
 */
public final class FadeTo {
    public static Action $(final float alpha, float duration) {
        return new TemporalAction(duration) {
            private float start;

            @Override
            protected void begin(Actor actor) {
                start = actor.alpha;
            }

            @Override
            protected void apply(Actor actor, float done) {
                actor.alpha = start + (alpha - start) * done;
            }
        };
    }
}
