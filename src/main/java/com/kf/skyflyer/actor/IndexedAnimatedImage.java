/*
 * Draws like a scene2d Image, except that when an Animation is present it draws that animation's
 * looping key frame, chosen by time accumulated from the frame delta. index and startFrame are
 * public values for callers, and startFrame begins at -1.
 */
package com.kf.skyflyer.actor;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

public final class IndexedAnimatedImage extends com.badlogic.gdx.scenes.scene2d.ui.Image {

	public int index, startFrame;
	
	private com.badlogic.gdx.graphics.g2d.Animation animation;
	private float stateTime;
	private TextureRegion texture;
	
	public IndexedAnimatedImage(int ix, TextureRegion tex) {
		super(tex);
		index = ix;
		texture = tex;
		startFrame = -1;
	}
	
	@Override
	public final void draw(com.badlogic.gdx.graphics.g2d.SpriteBatch batch, float parentAlpha) {
		if(animation != null) {
			// Time advances only while an animation is present.
			stateTime += com.badlogic.gdx.Gdx.graphics.getDeltaTime();
			batch.draw(animation.getKeyFrame(stateTime, true), x, y, originX, originY,
					animation.getKeyFrame(stateTime).getRegionWidth(), animation.getKeyFrame(stateTime).getRegionHeight(), scaleX, scaleY, rotation);
		} else {
			super.draw(batch, parentAlpha);
		}
	}
}
