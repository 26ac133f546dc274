/*
 * An Actor that plays an Animation by adding the frame delta to its own clock on every draw.
 * Looping stays on until stop() clears it, and isAnimationFinished then judges the accumulated
 * time. hit always returns null, so it never takes input.
 */
package com.kf.skyflyer.actor;

import com.badlogic.gdx.scenes.scene2d.Actor;

public class AnimatedSprite extends Actor {
	
	private com.badlogic.gdx.graphics.g2d.Animation animation;
	private boolean looping;
	private float stateTime;

	public AnimatedSprite(com.badlogic.gdx.graphics.g2d.Animation anim) {
		animation = anim;
		// stateTime is still 0 here, so width and height come from the first frame.
		width = anim.getKeyFrame(stateTime).getRegionWidth();
		height = anim.getKeyFrame(stateTime).getRegionHeight();
		// default looping to true
		looping = true;
	}

	@Override
	public void draw(com.badlogic.gdx.graphics.g2d.SpriteBatch batch, float parentAlpha) {
		stateTime += com.badlogic.gdx.Gdx.graphics.getDeltaTime();
		batch.draw(animation.getKeyFrame(stateTime, looping), x, y, originX, originY, animation.getKeyFrame(stateTime).getRegionWidth(), animation.getKeyFrame(stateTime).getRegionHeight(), scaleX, scaleY, rotation);
	}
	
	@Override
	public final Actor hit(float x, float y) {
		return null;
	}
	
	public final boolean isAnimationFinished() {
		return animation.isAnimationFinished(stateTime);
	}
	
	/**
	 * Only clears looping; stateTime is not reset, so isAnimationFinished depends on time already
	 * accumulated.
	 */
	public final void stop() {
		looping = false;
	}

}
