package com.android.adsdk;

import android.graphics.Bitmap;

/**
 * Shows the pop-up's picture, on the main thread.
 */
final class PopUpPictureTask implements Runnable {
	final PopUpDialog owner;
	private final Bitmap bitmap;

	PopUpPictureTask(PopUpDialog owner, Bitmap bitmap) {
		this.owner = owner;
		this.bitmap = bitmap;
	}

	@Override
	public final void run() {
		owner.picture.setImageBitmap(bitmap);
	}
}
