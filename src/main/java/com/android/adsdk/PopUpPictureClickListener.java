/*
 * Click listener for the pop-up picture that passes every click to owner.onPictureClick.
 */
package com.android.adsdk;

import android.view.View;

/**
 * 插屏点击
 */
final class PopUpPictureClickListener implements View.OnClickListener {
	final PopUpDialog owner;

	PopUpPictureClickListener(PopUpDialog owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View view) {
		owner.onPictureClick();
	}
}
