/*
 * Stand-in for the engine's animation: frames of equal duration.
 */
package com.badlogic.gdx.graphics.g2d;

public class Animation {
    private final float frameDuration;
    private final TextureRegion[] frames;

    public Animation(float frameDuration, TextureRegion... frames) {
        this.frameDuration = frameDuration;
        this.frames = frames;
    }

    /** The key frame at that time; without looping the last frame stays. */
    public TextureRegion getKeyFrame(float stateTime, boolean looping) {
        int index = (int) (stateTime / frameDuration);
        return frames[looping ? index % frames.length : Math.min(frames.length - 1, index)];
    }

    public TextureRegion getKeyFrame(float stateTime) {
        return getKeyFrame(stateTime, false);
    }

    /** Finished: the time is past the last frame. */
    public boolean isAnimationFinished(float stateTime) {
        return (int) (stateTime / frameDuration) > frames.length - 1;
    }
}
