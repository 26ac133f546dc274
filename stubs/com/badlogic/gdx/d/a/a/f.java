/*
 * Part of the engine stand-in: the move-by action.
 */
package com.badlogic.gdx.d.a.a;

import com.badlogic.gdx.d.a.TemporalAction;
import com.badlogic.gdx.d.a.a_2;
import com.badlogic.gdx.d.a.b_2;

public final class f {
    public static a_2 a(final float x, final float y, float duration) {
        return new TemporalAction(duration) {
            private float last;

            @Override
            protected void begin(b_2 actor) {
                last = 0;
            }

            @Override
            protected void apply(b_2 actor, float done) {
                actor.e_3 += x * (done - last);
                actor.f += y * (done - last);
                last = done;
            }
        };
    }
}
