/*
 * Stand-in for the engine's music. No audio device stands behind it: it keeps its state.
 */
package com.badlogic.gdx.audio;

public class Music {
    private boolean playing;
    public boolean looping;

    /** Play. */
    public void play() {
        playing = true;
    }

    /** Pause. */
    public void pause() {
        playing = false;
    }

    /** Stop. */
    public void stop() {
        playing = false;
    }

    /** Playing. */
    public boolean isPlaying() {
        return playing;
    }

    /** Loop. */
    public void loop() {
        looping = true;
    }
}
