/*
 * Part of the engine stand-in: the rotate-by action.
 */
package com.badlogic.gdx.d.a.a;

import com.badlogic.gdx.d.a.TemporalAction;
import com.badlogic.gdx.d.a.a_2;
import com.badlogic.gdx.d.a.b_2;

public final class l {
    public static a_2 a(final float degrees, float duration) {
        return new TemporalAction(duration) {
            private float last;

            @Override
            protected void begin(b_2 actor) {
                last = 0;
            }

            @Override
            protected void apply(b_2 actor, float done) {
                actor.m += degrees * (done - last);
                last = done;
            }
        };
    }
}
