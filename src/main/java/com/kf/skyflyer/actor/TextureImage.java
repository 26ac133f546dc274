package com.kf.skyflyer.actor;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * Draws the whole image each draw; originX and originY keep their inherited values.
 */
public final class TextureImage extends Actor {

	private int count;
	private TextureRegion image;
	
	public TextureImage(TextureRegion tex) {
		image = tex;
		count = 0;
	}

	@Override
	public final void draw(com.badlogic.gdx.graphics.g2d.SpriteBatch batch, float parentAlpha) {
		batch.draw(image, x, y, originX, originY,
				image.getRegionWidth(), image.getRegionHeight(), scaleX, scaleY, rotation);
	}

	@Override
	public final Actor hit(float x, float y) {
		return null;
	}

}
