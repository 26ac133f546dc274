package com.kf.skyflyer.screen;

import android.graphics.PointF;
import com.kf.skyflyer.actor.IndexedAnimatedImage;

/**
 * This stage controls the movement of the player (and its shields) with the
 * touch and drag movement on the screen.
 */
final class PlayerDragStage extends com.badlogic.gdx.scenes.scene2d.Stage {

	/**
	 * The enclosing {@link GameScreen} instance of this
	 * {@link PlayerDragStage}
	 */
	final GameScreen screen;

	/**
	 * @param screen
	 *            The enclosing {@link GameScreen} instance of this
	 *            {@link PlayerDragStage}
	 * @param width
	 *            The stage's width
	 * @param height
	 *            The stage's height
	 */
	PlayerDragStage(GameScreen screen, float width, float height) {
		super(width, height);
		this.screen = screen;
	}

	/**
	 * This method is called everytime a user's pointer performs a drag
	 * movement.
	 */
	@Override
	public final boolean touchDragged(int x, int y, int pointer) {
		// touchVector is shared and overwritten in place; its x and y are read right after
		// this call.
		screen.stage.getCamera().unproject(
				screen.touchVector.set(x, y, 0));
		screen.touchPoint = new PointF(screen.touchVector.x,
				screen.touchVector.y);

		// Moves by the change since the last event; lastTouchPoint is first set by the touch-down
		// method below, so a drag relies on a prior touch.
		float diffX = screen.touchVector.x - screen.lastTouchPoint.x;
		float diffY = screen.touchVector.y - screen.lastTouchPoint.y;
		screen.player.x += diffX;
		screen.player.y += diffY;

		// undo the move if it would take the player off the screen
		if (screen.player.x < -screen.player.width
				* screen.player.scaleX * 2 / 3
				|| screen.player.x > screen.stage
						.getCamera().viewportWidth
						- screen.player.width
						* screen.player.scaleX) {
			// Each axis is undone on its own, so the player can still slide along an edge. The
			// left bound lets x go two thirds of width * scaleX below zero: with width * scaleX 60,
			// down to -40.
			screen.player.x -= diffX;
		}
		if (screen.player.y < 0
				|| screen.player.y > screen.stage
						.getCamera().viewportHeight
						- screen.player.height
						* screen.player.scaleY) {
			screen.player.y -= diffY;
		}

		// Same -20 and -25 offsets GameScreen uses when it creates a shield.
		for (int i = 0; i < screen.shields.size(); i++) {
			((IndexedAnimatedImage) screen.shields.get(i)).x = screen.player.x - 20;
			((IndexedAnimatedImage) screen.shields.get(i)).y = screen.player.y - 25;
		}

		// Updated even when a move was undone, so after hitting an edge the player no longer
		// follows the pointer one to one.
		screen.lastTouchPoint = screen.touchPoint;

		return super.touchDragged(x, y, pointer);
	}

	/**
	 * This method is called when a user touches the screen.
	 */
	@Override
	public final boolean touchDown(int x, int y, int pointer, int button) {
		screen.stage.getCamera().unproject(
				screen.touchVector.set(x, y, 0));
		screen.lastTouchPoint = new PointF(screen.touchVector.x,
				screen.touchVector.y);

		return super.touchDown(x, y, pointer, button);
	}

}
