/*
 * Part of the engine stand-in: the sequence action, one after another.
 */
package com.badlogic.gdx.scenes.scene2d.actions;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * Each call builds a new action here; libGDX's $ takes a pooled one.
 */
public final class Sequence {
    public static Action $(final Action... actions) {
        return new Action() {
            private int index;

            @Override
            protected boolean update(float delta, Actor actor) {
                if (index < actions.length && actions[index].run(delta, actor)) {
                    index++;
                }
                return index >= actions.length;
            }

            @Override
            public void restart() {
                index = 0;
                for (Action action : actions) {
                    action.restart();
                }
            }
        };
    }
}
