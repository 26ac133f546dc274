package com.android.adsdk;

import android.graphics.Bitmap;

/**
 * Shows the pop-up's picture, on the main thread.
 */
final class PopUpPictureTask implements Runnable {
	final Hodpu owner;
	private final Bitmap bitmap;

	PopUpPictureTask(Hodpu owner, Bitmap bitmap) {
		this.owner = owner;
		this.bitmap = bitmap;
	}

	@Override
	public final void run() {
		owner.picture.setImageBitmap(bitmap);
	}
}
