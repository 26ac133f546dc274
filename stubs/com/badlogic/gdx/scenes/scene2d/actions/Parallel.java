/*
 * Part of the engine stand-in: the parallel action, all at once.
 */
package com.badlogic.gdx.scenes.scene2d.actions;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * Each call builds a new action here; libGDX's $ takes a pooled one, freed once finished.
 */
public final class Parallel {
    public static Action $(final Action... actions) {
        return new Action() {
            private final boolean[] ended = new boolean[actions.length];

            @Override
            protected boolean update(float delta, Actor actor) {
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
