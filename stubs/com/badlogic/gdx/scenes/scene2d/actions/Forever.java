/*
 * Part of the engine stand-in: the forever action, its action again each time it ends.
 */
package com.badlogic.gdx.scenes.scene2d.actions;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;

public final class Forever {
    public static Action $(final Action action) {
        return new Action() {
            @Override
            protected boolean update(float delta, Actor actor) {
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
