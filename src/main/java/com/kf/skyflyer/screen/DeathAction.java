package com.kf.skyflyer.screen;

import com.kf.skyflyer.actor.AnimatedImage;

/**
 * This is run when a scenery image has finished moving across the screen.
 */
final class DeathAction implements com.badlogic.gdx.scenes.scene2d.OnActionCompleted {

	/**
	 * The enclosing {@link GameScreen} instance of this {@link DeathAction}
	 */
	final GameScreen screen;

	/**
	 * The {@link AnimatedImage} instance this action works on
	 */
	private final AnimatedImage sprite;

	/**
	 * @param screen
	 *            The enclosing {@link GameScreen} instance of this
	 *            {@link DeathAction}
	 * @param sprite
	 *            The {@link AnimatedImage} instance this action works on
	 */
	DeathAction(GameScreen screen, AnimatedImage sprite) {
		// screen is stored but completed() only uses sprite.
		this.screen = screen;
		this.sprite = sprite;
	}

	/**
	 * Called when the scenery image's move has finished
	 */
	@Override
	public final void completed() {
		// GameScreen chains this with .a onto the scenery move, so a_ is called on that same
		// image.
		sprite.remove();
	}

}
