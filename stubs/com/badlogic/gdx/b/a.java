/*
 * Stand-in for the engine's music. No audio device stands behind it: it keeps its state.
 */
package com.badlogic.gdx.b;

public class a {
    private boolean playing;
    public boolean looping;

    /** Play. */
    public void a() {
        playing = true;
    }

    /** Pause. */
    public void c() {
        playing = false;
    }

    /** Stop. */
    public void d() {
        playing = false;
    }

    /** Playing. */
    public boolean e() {
        return playing;
    }

    /** Loop. */
    public void f() {
        looping = true;
    }
}
