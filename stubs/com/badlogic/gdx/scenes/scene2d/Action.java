/*
 * Stand-in for the engine's action (libGDX's scene2d Action): runs on an actor over time.
 */
package com.badlogic.gdx.scenes.scene2d;

public abstract class Action {
    private OnActionCompleted listener;

    /** Sets the listener run once when this action ends. */
    public Action setCompletionListener(OnActionCompleted listener) {
        this.listener = listener;
        return this;
    }

    /** Advances by delta seconds; true once ended. */
    protected abstract boolean update(float delta, Actor actor);

    /** Readies the action to run again. */
    public abstract void restart();

    /** Advances, and runs the listener when the action ends. */
    public final boolean run(float delta, Actor actor) {
        boolean ended = update(delta, actor);
        if (ended && listener != null) {
            listener.completed();
        }
        return ended;
    }
}
