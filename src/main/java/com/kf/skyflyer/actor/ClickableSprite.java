package com.kf.skyflyer.actor;

import com.badlogic.gdx.d.a.b_2;
import com.badlogic.gdx.graphics.g2d.n;
import com.kf.skyflyer.Assets;

public final class ClickableSprite extends b_2 {

	private n defaultTexture, currentTexture, alternateTexture;
	private ClickHandler clickHandler;
	
	public ClickableSprite(n defaultTex) {
		defaultTexture = defaultTex;
		currentTexture = defaultTex;
		alternateTexture = null;
		// i and j start at half the texture's a() and b(), like CenteredImage.
		i = currentTexture.a()/2f;
		j = currentTexture.b()/2f;
		g = currentTexture.a()*1;
		h_2 = currentTexture.b()*1;
	}
	
	@Override
	public final void a(float x, float y) {
		// This shrinks k_2 and l by 0.04 and the pointer overload grows them by 0.04; unless calls
		// pair up, the scale drifts.
		currentTexture = defaultTexture;
		k_2 -= 0.04f;
		l -= 0.04f;
		// The handler is optional; the click sound plays even when none is set.
		if(clickHandler != null)
			clickHandler.onClick();
		Assets.clickSound.a();
	}
 
	@Override
	public final void a(com.badlogic.gdx.graphics.g2d.g batch, float arg1) {
		batch.a(1f, 1f, 1f, 1f);
		batch.a(currentTexture, e_3, f, i, j,
				currentTexture.a(), currentTexture.b(), k_2, l, 0);
	}
	
	public final void setClickHandler(ClickHandler handler) {
		clickHandler = handler;
	}

	@Override
	public final boolean a(float x, float y, int pointer) {
		System.out.println("x:" + x + ", y:" + y + "----pointer:" + pointer);
		// Swaps only when alternateTexture is non-null; otherwise the default texture stays.
		if(alternateTexture != null)
			currentTexture = alternateTexture;
		k_2 += 0.04f;
		l += 0.04f;
		return true;
	}

	@Override
	public final b_2 b(float x, float y) {
		// Accepts 0..a() and 0..b() of the current texture, edges included.
		if(x>=0 && x<=currentTexture.a()
		&& y>=0 && y<=currentTexture.b())
			return this;
		return null;
	}
}
