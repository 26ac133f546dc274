/*
 * Background task that reports a click on the pop-up ad through owner.stat and ignores the reply.
 */
package com.android.adsdk;

/**
 * 插屏点击统计
 */
final class PopUpClickStatTask implements Runnable {
	final PopUpDialog owner;

	PopUpClickStatTask(PopUpDialog owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		owner.stat(SdkConstants.QM_CLICK_INT_PATH);
	}
}
