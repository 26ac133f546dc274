package com.kf.skyflyer.actor;

/**
 * Callback run by ClickableSprite from touchUp(x, y), after its scale is reduced back.
 */
public interface ClickHandler {
	public void onClick();
}
