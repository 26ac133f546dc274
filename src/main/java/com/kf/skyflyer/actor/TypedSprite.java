package com.kf.skyflyer.actor;

public final class TypedSprite extends AnimatedSprite {

	/**
	 * type is 0 from the one-argument constructor and 1 from the byte one.
	 */
	private int type;
	
	public TypedSprite(com.badlogic.gdx.graphics.g2d.Animation anim) {
		super(anim);
		type = 0;
	}
	
	public TypedSprite(com.badlogic.gdx.graphics.g2d.Animation anim, byte flag) {
		super(anim);
		// flag can be any byte (just to distinguish this constructor
		// from the other)
		type = 1;
	}
	
	public final int getType() {
		return type;
	}

}
