/*
 * Part of the engine stand-in: the fade-to action on the alpha.
 */
package com.badlogic.gdx.d.a.a;

import com.badlogic.gdx.d.a.TemporalAction;
import com.badlogic.gdx.d.a.a_2;
import com.badlogic.gdx.d.a.b_2;

public final class b {
    public static a_2 a(final float alpha, float duration) {
        return new TemporalAction(duration) {
            private float start;

            @Override
            protected void begin(b_2 actor) {
                start = actor.alpha;
            }

            @Override
            protected void apply(b_2 actor, float done) {
                actor.alpha = start + (alpha - start) * done;
            }
        };
    }
}
