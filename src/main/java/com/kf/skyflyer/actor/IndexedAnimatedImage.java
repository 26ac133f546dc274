package com.kf.skyflyer.actor;

import com.badlogic.gdx.graphics.g2d.n;

public final class IndexedAnimatedImage extends com.badlogic.gdx.d.a.b.b {

	public int index, startFrame;
	
	private com.badlogic.gdx.graphics.g2d.a animation;
	private float stateTime;
	private n texture;
	
	public IndexedAnimatedImage(int ix, n tex) {
		super(tex);
		index = ix;
		texture = tex;
		// startFrame is -1 until set from outside; index is kept as passed.
		startFrame = -1;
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
