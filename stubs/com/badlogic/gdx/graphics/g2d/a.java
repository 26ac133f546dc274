/*
 * Stand-in for the engine's animation: frames of equal duration.
 */
package com.badlogic.gdx.graphics.g2d;

public class a {
    private final float frameDuration;
    private final n[] frames;

    public a(float frameDuration, n... frames) {
        this.frameDuration = frameDuration;
        this.frames = frames;
    }

    /** The key frame at that time; without looping the last frame stays. */
    public n a(float stateTime, boolean looping) {
        int index = (int) (stateTime / frameDuration);
        return frames[looping ? index % frames.length : Math.min(frames.length - 1, index)];
    }

    public n a(float stateTime) {
        return a(stateTime, false);
    }

    /** Finished: the time is past the last frame. */
    public boolean b(float stateTime) {
        return (int) (stateTime / frameDuration) > frames.length - 1;
    }
}
