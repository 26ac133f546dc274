package com.kf.skyflyer.actor;

import com.badlogic.gdx.graphics.g2d.n;
import com.kf.skyflyer.scenery.SceneryType;

/**
 * Draws the base texture until an animation is present; model keeps the SceneryType passed in.
 */
public final class AnimatedImage extends com.badlogic.gdx.d.a.b.b {

	public SceneryType model;
	
	private com.badlogic.gdx.graphics.g2d.a animation;
	private float stateTime;
	private n texture;
	
	public AnimatedImage(SceneryType type, n tex) {
		super(tex);
		model = type;
		texture = tex;
	}
	
	@Override
	public final void a(com.badlogic.gdx.graphics.g2d.g batch, float parentAlpha) {
		// With an animation, stateTime advances each draw and frames loop; without one, the
		// superclass draws.
		if(animation != null) {
			stateTime += com.badlogic.gdx.h.b.e();
			batch.a(animation.a(stateTime, true), e_3, f, i, j,
					animation.a(stateTime).a(), animation.a(stateTime).b(), k_2, l, m);
		} else {
			super.a(batch, parentAlpha);
		}
	}
}
