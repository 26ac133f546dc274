/*
 * Part of the engine stand-in: an action that goes from 0 to 1 over a duration.
 */
package com.badlogic.gdx.scenes.scene2d.actions;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;

public abstract class TemporalAction extends Action {
    private final float duration;
    private float time;
    private boolean began;

    protected TemporalAction(float duration) {
        this.duration = duration;
    }

    /** Reads the actor's starting values. */
    protected void begin(Actor actor) {
    }

    /** Applies the share of the way done, 0 to 1. */
    protected abstract void apply(Actor actor, float done);

    @Override
    protected boolean update(float delta, Actor actor) {
        if (!began) {
            began = true;
            begin(actor);
        }
        time += delta;
        float done = duration <= 0 ? 1 : Math.min(1, time / duration);
        apply(actor, done);
        return done >= 1;
    }

    @Override
    public void restart() {
        time = 0;
        began = false;
    }
}
