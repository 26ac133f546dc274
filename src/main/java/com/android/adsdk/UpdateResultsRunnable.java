/*
 * Wraps the ad view's updateResultsInUi call so that it can be posted as a Runnable.
 */
package com.android.adsdk;

/**
 * 更新广告条界面
 */
final class UpdateResultsRunnable implements Runnable {
	final HiAdview adview;

	UpdateResultsRunnable(HiAdview adview) {
		this.adview = adview;
	}

	@Override
	public final void run() {
		adview.updateResultsInUi();
	}
}
