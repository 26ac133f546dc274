package com.kf.skyflyer.screen;

import android.graphics.PointF;
import com.kf.skyflyer.actor.IndexedAnimatedImage;

/**
 * This stage controls the movement of the player (and its shields) with the
 * touch and drag movement on the screen.
 */
final class PlayerDragListener extends com.badlogic.gdx.d.a.i {

	/**
	 * The enclosing {@link GameScreen} instance of this
	 * {@link PlayerDragListener}
	 */
	final GameScreen screen;

	/**
	 * @param screen
	 *            The enclosing {@link GameScreen} instance of this
	 *            {@link PlayerDragListener}
	 * @param actorWidth
	 *            The stage's width
	 * @param actorHeight
	 *            The stage's height
	 */
	PlayerDragListener(GameScreen screen, float actorWidth, float actorHeight) {
		super(actorWidth, actorHeight);
		this.screen = screen;
	}

	/**
	 * This method is called everytime a user's pointer performs a drag
	 * movement.
	 */
	@Override
	public final boolean a(int x, int y, int pointer) {
		// touchVector is shared and overwritten in place; its a and b are read right after this
		// call.
		screen.stage.f().a(
				screen.touchVector.a(x, y, 0));
		screen.touchPoint = new PointF(screen.touchVector.a,
				screen.touchVector.b);

		// Moves by the change since the last event; lastTouchPoint is first set by the touch-down
		// method below, so a drag relies on a prior touch.
		float diffX = screen.touchVector.a - screen.lastTouchPoint.x;
		float diffY = screen.touchVector.b - screen.lastTouchPoint.y;
		screen.player.e_3 += diffX;
		screen.player.f += diffY;

		// undo the move if it would take the player off the screen
		if (screen.player.e_3 < -screen.player.g
				* screen.player.k_2 * 2 / 3
				|| screen.player.e_3 > screen.stage
						.f().j
						- screen.player.g
						* screen.player.k_2) {
			// Each axis is undone on its own, so the player can still slide along an edge. The
			// left bound lets e_3 go two thirds of g * k_2 below zero: with g * k_2 60, down to
			// -40.
			screen.player.e_3 -= diffX;
		}
		if (screen.player.f < 0
				|| screen.player.f > screen.stage
						.f().k
						- screen.player.h_2
						* screen.player.l) {
			screen.player.f -= diffY;
		}

		// Same -20 and -25 offsets GameScreen uses when it creates a shield.
		for (int i = 0; i < screen.shields.size(); i++) {
			((IndexedAnimatedImage) screen.shields.get(i)).e_3 = screen.player.e_3 - 20;
			((IndexedAnimatedImage) screen.shields.get(i)).f = screen.player.f - 25;
		}

		// Updated even when a move was undone, so after hitting an edge the player no longer
		// follows the pointer one to one.
		screen.lastTouchPoint = screen.touchPoint;

		return super.a(x, y, pointer);
	}

	/**
	 * This method is called when a user touches the screen.
	 */
	@Override
	public final boolean a(int x, int y, int pointer, int button) {
		screen.stage.f().a(
				screen.touchVector.a(x, y, 0));
		screen.lastTouchPoint = new PointF(screen.touchVector.a,
				screen.touchVector.b);

		return super.a(x, y, pointer, button);
	}

}
