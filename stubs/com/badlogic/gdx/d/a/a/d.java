/*
 * Part of the engine stand-in: the forever action, its action again each time it ends.
 */
package com.badlogic.gdx.d.a.a;

import com.badlogic.gdx.d.a.a_2;
import com.badlogic.gdx.d.a.b_2;

public final class d {
    public static a_2 a(final a_2 action) {
        return new a_2() {
            @Override
            protected boolean update(float delta, b_2 actor) {
                if (action.run(delta, actor)) {
                    action.restart();
                }
                return false;
            }

            @Override
            public void restart() {
                action.restart();
            }
        };
    }
}
