package com.kf.skyflyer.actor;

import com.badlogic.gdx.d.a.b_2;
import com.badlogic.gdx.graphics.g2d.n;

public final class CenteredImage extends b_2 {

	private n image;
	
	public CenteredImage(n tex) {
		image = tex;
		// Unlike TextureImage, i and j start at half of image.a() and image.b().
		this.i = image.a()/2f;
		this.j = image.b()/2f;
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
