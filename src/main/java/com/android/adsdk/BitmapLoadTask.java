/*
 * Runnable wrapper that hands one image URL to the shared HiConnect instance's getBitmap.
 */
package com.android.adsdk;

/**
 * 下载图片
 */
final class BitmapLoadTask implements Runnable {
	private final String imageUrl;

	BitmapLoadTask(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	@Override
	public final void run() {
		HiConnect.getHmConnectInstance().getBitmap(imageUrl);
	}
}
