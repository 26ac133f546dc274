/*
 * Part of the engine stand-in: the parallel action, all at once.
 */
package com.badlogic.gdx.d.a.a;

import com.badlogic.gdx.d.a.a_2;
import com.badlogic.gdx.d.a.b_2;

public final class j {
    public static a_2 a(final a_2... actions) {
        return new a_2() {
            private final boolean[] ended = new boolean[actions.length];

            @Override
            protected boolean update(float delta, b_2 actor) {
                boolean all = true;
                for (int k = 0; k < actions.length; k++) {
                    if (!ended[k]) {
                        ended[k] = actions[k].run(delta, actor);
                    }
                    all &= ended[k];
                }
                return all;
            }

            @Override
            public void restart() {
                for (int k = 0; k < actions.length; k++) {
                    ended[k] = false;
                    actions[k].restart();
                }
            }
        };
    }
}
