package com.kf.skyflyer.actor;

import com.kf.skyflyer.Assets;

/**
 * 
 * This is a class for a sprite with
 * a health bar.
 *
 */
public final class HealthSprite extends AnimatedSprite {
	
	private GaugeBar healthBar;
	public boolean shielded;

	public HealthSprite(com.badlogic.gdx.graphics.g2d.Animation anim) {
		super(anim);
		// The bar starts at x and y as they are now; draw repositions it each time.
		healthBar = new GaugeBar(Assets.healthBarFrame, Assets.healthBarFill,
				x, y);
	}
	
	public final void setValue(int val) {
		healthBar.setValue(val);
	}
	
	@Override
	public final void draw(com.badlogic.gdx.graphics.g2d.SpriteBatch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		// The bar follows the sprite, offset by 5 and 30, every draw.
		healthBar.x = x + 5;
		healthBar.y = y + 30;
		healthBar.draw(batch, parentAlpha);
	}

	/**
	 * Decrement health percent by 10.
	 */
	public final void decreaseHealth() {
		int val = healthBar.getValue();
		// Clamps at 0, so a value of 5 drops to 0 rather than -5.
		val = (val-10)<0? 0 : (val-10);
		healthBar.setValue(val);
	}

	/**
	 * True only when the value is exactly 0.
	 */
	public final boolean isDead() {
		return healthBar.getValue() == 0;
	}
	
	public final int getValue() {
		return healthBar.getValue();
	}
}
