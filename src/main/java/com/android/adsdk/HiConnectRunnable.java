/*
 * Runnable that shows the pop-up ad using HiConnect's static context.
 */
package com.android.adsdk;

/**
 * 显示插屏
 */
final class HiConnectRunnable implements Runnable {
	final HiConnect owner;

	HiConnectRunnable(HiConnect owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		owner.showPopUpAd(HiConnect.ctx);
	}
}
