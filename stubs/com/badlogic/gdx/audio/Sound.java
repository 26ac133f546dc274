/*
 * Stand-in for the engine's sound. No audio device stands behind it: it counts its plays.
 */
package com.badlogic.gdx.audio;

public class Sound {
    public int plays;

    /** Play at full volume. */
    public void play() {
        play(1f);
    }

    /** Play at the given volume. */
    public void play(float volume) {
        plays++;
    }
}
