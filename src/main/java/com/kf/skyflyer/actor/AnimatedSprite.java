package com.kf.skyflyer.actor;

import com.badlogic.gdx.d.a.b_2;

/**
 * Draws an animation whose frame is picked by stateTime, which grows on every draw call.
 */
public class AnimatedSprite extends b_2 {
	
	private com.badlogic.gdx.graphics.g2d.a animation;
	private boolean looping;
	private float stateTime;

	public AnimatedSprite(com.badlogic.gdx.graphics.g2d.a anim) {
		animation = anim;
		// Size is read from the frame at stateTime zero, the field's default.
		g = anim.a(stateTime).a();
		h_2 = anim.a(stateTime).b();
		// default looping to true
		looping = true;
	}

	@Override
	public void a(com.badlogic.gdx.graphics.g2d.g batch, float parentAlpha) {
		stateTime += com.badlogic.gdx.h.b.e();
		batch.a(animation.a(stateTime, looping), e_3, f, i, j, animation.a(stateTime).a(), animation.a(stateTime).b(), k_2, l, m);
	}
	
	@Override
	public final b_2 b(float x, float y) {
		return null;
	}
	
	public final boolean isAnimationFinished() {
		return animation.b(stateTime);
	}
	
	/**
	 * Only clears looping; stateTime is not reset, so isAnimationFinished depends on time already
	 * accumulated.
	 */
	public final void stop() {
		looping = false;
	}

}
