/*
 * A scene2d Image that carries a SceneryType and, when an Animation is present, draws that
 * animation's looping key frame instead of its static region. The frame is chosen by time
 * accumulated from the frame delta.
 */
package com.kf.skyflyer.actor;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.kf.skyflyer.scenery.SceneryType;

public final class AnimatedImage extends com.badlogic.gdx.scenes.scene2d.ui.Image {

	public SceneryType model;
	
	private com.badlogic.gdx.graphics.g2d.Animation animation;
	private float stateTime;
	private TextureRegion texture;
	
	public AnimatedImage(SceneryType type, TextureRegion tex) {
		super(tex);
		model = type;
		texture = tex;
	}
	
	@Override
	public final void draw(com.badlogic.gdx.graphics.g2d.SpriteBatch batch, float parentAlpha) {
		if(animation != null) {
			// stateTime grows only in this branch, so the cycle starts when drawing first reaches
			// it.
			stateTime += com.badlogic.gdx.Gdx.graphics.getDeltaTime();
			batch.draw(animation.getKeyFrame(stateTime, true), x, y, originX, originY,
					animation.getKeyFrame(stateTime).getRegionWidth(), animation.getKeyFrame(stateTime).getRegionHeight(), scaleX, scaleY, rotation);
		} else {
			super.draw(batch, parentAlpha);
		}
	}
}
