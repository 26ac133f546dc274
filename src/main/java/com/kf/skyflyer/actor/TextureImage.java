package com.kf.skyflyer.actor;

import com.badlogic.gdx.d.a.b_2;
import com.badlogic.gdx.graphics.g2d.n;

/**
 * Draws the whole image each draw; i and j keep their inherited values.
 */
public final class TextureImage extends b_2 {

	private int count;
	private n image;
	
	public TextureImage(n tex) {
		image = tex;
		count = 0;
	}

	@Override
	public final void a(com.badlogic.gdx.graphics.g2d.g batch, float arg1) {
		batch.a(image, e_3, f, i, j,
				image.a(), image.b(), k_2, l, m);
	}

	@Override
	public final b_2 b(float x, float y) {
		return null;
	}

}
