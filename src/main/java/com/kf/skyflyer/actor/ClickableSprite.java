package com.kf.skyflyer.actor;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.kf.skyflyer.Assets;

public final class ClickableSprite extends Actor {

	private TextureRegion defaultTexture, currentTexture, alternateTexture;
	private ClickHandler clickHandler;
	
	public ClickableSprite(TextureRegion defaultTex) {
		defaultTexture = defaultTex;
		currentTexture = defaultTex;
		alternateTexture = null;
		// originX and originY start at half the texture's region width and height, like CenteredImage.
		originX = currentTexture.getRegionWidth()/2f;
		originY = currentTexture.getRegionHeight()/2f;
		width = currentTexture.getRegionWidth()*1;
		height = currentTexture.getRegionHeight()*1;
	}
	
	@Override
	public final void touchUp(float x, float y) {
		// This shrinks scaleX and scaleY by 0.04 and the pointer overload grows them by 0.04;
		// unless calls pair up, the scale drifts.
		currentTexture = defaultTexture;
		scaleX -= 0.04f;
		scaleY -= 0.04f;
		// The handler is optional; the click sound plays even when none is set.
		if(clickHandler != null)
			clickHandler.onClick();
		Assets.clickSound.play();
	}
 
	@Override
	public final void draw(com.badlogic.gdx.graphics.g2d.SpriteBatch batch, float parentAlpha) {
		batch.setColor(1f, 1f, 1f, 1f);
		batch.draw(currentTexture, x, y, originX, originY,
				currentTexture.getRegionWidth(), currentTexture.getRegionHeight(), scaleX, scaleY, 0);
	}
	
	public final void setClickHandler(ClickHandler handler) {
		clickHandler = handler;
	}

	@Override
	public final boolean touchDown(float x, float y, int pointer) {
		System.out.println("x:" + x + ", y:" + y + "----pointer:" + pointer);
		// Swaps only when alternateTexture is non-null; otherwise the default texture stays.
		if(alternateTexture != null)
			currentTexture = alternateTexture;
		scaleX += 0.04f;
		scaleY += 0.04f;
		return true;
	}

	@Override
	public final Actor hit(float x, float y) {
		// Accepts 0..width and 0..height of the current texture's region, edges included.
		if(x>=0 && x<=currentTexture.getRegionWidth()
		&& y>=0 && y<=currentTexture.getRegionHeight())
			return this;
		return null;
	}
}
