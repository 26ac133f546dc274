package com.kf.skyflyer.util;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * This is a utility class for creating animations.
 */
public final class Animations {

	/**
	 * Creates an animation with the duration of 0.033333335f seconds per TextureRegion
	 */
	public static com.badlogic.gdx.graphics.g2d.Animation createAnimation(
			TextureRegion... frames) {
		// 0.033333335f is the float nearest 1/30; frames are passed on unchanged.
		return new com.badlogic.gdx.graphics.g2d.Animation (
				0.033333335f, frames);
	}

	/**
	 * Creates an animation with the duration of 0.0625f seconds per TextureRegion
	 */
	public static com.badlogic.gdx.graphics.g2d.Animation createSlowAnimation(
			TextureRegion... frames) {
		// 0.0625f is exactly 1/16, nearly twice the value above.
		return new com.badlogic.gdx.graphics.g2d.Animation (0.0625f,
				frames);
	}

}
