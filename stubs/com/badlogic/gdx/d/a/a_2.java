/*
 * Stand-in for the engine's action (libGDX's scene2d Action): runs on an actor over time.
 */
package com.badlogic.gdx.d.a;

public abstract class a_2 {
    private h listener;

    /** Sets the listener run once when this action ends. */
    public a_2 a(h listener) {
        this.listener = listener;
        return this;
    }

    /** Advances by delta seconds; true once ended. */
    protected abstract boolean update(float delta, b_2 actor);

    /** Readies the action to run again. */
    public abstract void restart();

    /** Advances, and runs the listener when the action ends. */
    public final boolean run(float delta, b_2 actor) {
        boolean ended = update(delta, actor);
        if (ended && listener != null) {
            listener.a();
        }
        return ended;
    }
}
