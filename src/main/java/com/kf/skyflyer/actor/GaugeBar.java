package com.kf.skyflyer.actor;

import com.badlogic.gdx.d.a.b_2;
import com.badlogic.gdx.graphics.g2d.n;

public final class GaugeBar extends b_2 {

	private int value, maxValue;
	private com.badlogic.gdx.d.a.b.b frontBar, backBar;
	
	public GaugeBar(n frontTex, n backTex, float x,
			float y) {
		frontBar = new com.badlogic.gdx.d.a.b.b(frontTex);
		backBar = new com.badlogic.gdx.d.a.b.b(backTex);
		// maxValue stays 100 and setValue clamps to 0..100, so the fill ratio stays within 0..1.
		maxValue = value = 100;
		e_3 = x;
		f = y;
		backBar.e_3 = frontBar.e_3 = x;
		backBar.f = frontBar.f = y;
		g = 50f;
		frontBar.l = frontBar.k_2 = 50f / frontBar.g;
		backBar.k_2 = 50f / backBar.g;
		// The back bar gets 45 on this axis instead of 50.
		backBar.l = 45f / backBar.g;
	}

	public final void setValue(int val) {
		val = val>100? 100 : val;
		val = val<0? 0 : val;
		value = val;
		// With g at 50 from the constructor, val 40 gives w = 40/100*50 = 20.
		float w = (float) val /maxValue *g;
		// Only backBar is rescaled; frontBar keeps its constructor scale.
		backBar.k_2 = (float) w/backBar.g;
	}
	
	@Override
	public final void a(com.badlogic.gdx.graphics.g2d.g batch, float arg1) {
		frontBar.e_3 = backBar.e_3 = e_3;
		frontBar.f = f;
		backBar.f = f + 0.3f;
		frontBar.a(batch, arg1);
		backBar.a(batch, arg1);
	}

	public final int getValue() {
		return value;
	}

	@Override
	public final b_2 b(float x, float y) {
		return null;
	}

}
