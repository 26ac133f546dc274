/*
 * A bar showing a value clamped to 0..100, built from two Images placed at the actor's position.
 * setValue rescales the back bar's scaleX so that its drawn width is the value's share of 50
 * units. draw re-syncs both Images to the actor's x and y, then draws the front bar first and the
 * back bar over it.
 */
package com.kf.skyflyer.actor;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public final class GaugeBar extends Actor {

	private int value, maxValue;
	private com.badlogic.gdx.scenes.scene2d.ui.Image frontBar, backBar;
	
	public GaugeBar(TextureRegion frontTex, TextureRegion backTex, float x,
			float y) {
		frontBar = new com.badlogic.gdx.scenes.scene2d.ui.Image(frontTex);
		backBar = new com.badlogic.gdx.scenes.scene2d.ui.Image(backTex);
		maxValue = value = 100;
		this.x = x;
		this.y = y;
		backBar.x = frontBar.x = x;
		backBar.y = frontBar.y = y;
		width = 50f;
		frontBar.scaleY = frontBar.scaleX = 50f / frontBar.width;
		backBar.scaleX = 50f / backBar.width;
		// The vertical scale also divides by the width, so the height follows 45/width.
		backBar.scaleY = 45f / backBar.width;
	}

	public final void setValue(int val) {
		// Clamping uses the literal 100 rather than maxValue.
		val = val>100? 100 : val;
		val = val<0? 0 : val;
		value = val;
		// With width at 50 from the constructor, val 40 gives w = 40/100*50 = 20.
		float w = (float) val /maxValue *width;
		backBar.scaleX = (float) w/backBar.width;
	}
	
	@Override
	public final void draw(com.badlogic.gdx.graphics.g2d.SpriteBatch batch, float parentAlpha) {
		frontBar.x = backBar.x = x;
		frontBar.y = y;
		backBar.y = y + 0.3f;
		frontBar.draw(batch, parentAlpha);
		backBar.draw(batch, parentAlpha);
	}

	public final int getValue() {
		return value;
	}

	@Override
	public final Actor hit(float x, float y) {
		return null;
	}

}
