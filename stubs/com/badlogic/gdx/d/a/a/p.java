/*
 * Part of the engine stand-in: the sequence action, one after another.
 */
package com.badlogic.gdx.d.a.a;

import com.badlogic.gdx.d.a.a_2;
import com.badlogic.gdx.d.a.b_2;

public final class p {
    public static a_2 a(final a_2... actions) {
        return new a_2() {
            private int index;

            @Override
            protected boolean update(float delta, b_2 actor) {
                if (index < actions.length && actions[index].run(delta, actor)) {
                    index++;
                }
                return index >= actions.length;
            }

            @Override
            public void restart() {
                index = 0;
                for (a_2 action : actions) {
                    action.restart();
                }
            }
        };
    }
}
