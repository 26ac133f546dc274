package com.kf.skyflyer.actor;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public final class CenteredImage extends Actor {

	private TextureRegion image;
	
	public CenteredImage(TextureRegion tex) {
		image = tex;
		// Unlike TextureImage, originX and originY start at half of the region's width and height.
		this.originX = image.getRegionWidth()/2f;
		this.originY = image.getRegionHeight()/2f;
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
