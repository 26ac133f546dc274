/*
 * Part of the engine stand-in: the move-to action.
 */
package com.badlogic.gdx.d.a.a;

import com.badlogic.gdx.d.a.TemporalAction;
import com.badlogic.gdx.d.a.a_2;
import com.badlogic.gdx.d.a.b_2;

public final class h {
    public static a_2 a(final float x, final float y, float duration) {
        return new TemporalAction(duration) {
            private float startX, startY;

            @Override
            protected void begin(b_2 actor) {
                startX = actor.e_3;
                startY = actor.f;
            }

            @Override
            protected void apply(b_2 actor, float done) {
                actor.e_3 = startX + (x - startX) * done;
                actor.f = startY + (y - startY) * done;
            }
        };
    }
}
