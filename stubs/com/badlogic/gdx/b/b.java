/*
 * Stand-in for the engine's sound. No audio device stands behind it: it counts its plays.
 */
package com.badlogic.gdx.b;

public class b {
    public int plays;

    /** Play at full volume. */
    public void a() {
        a(1f);
    }

    /** Play at the given volume. */
    public void a(float volume) {
        plays++;
    }
}
