package com.android.adsdk;

/**
 * 插屏点击统计
 */
final class PopUpClickStatTask implements Runnable {
	final Hodpu owner;

	PopUpClickStatTask(Hodpu owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		owner.stat(Hbsm.QM_CLICK_INT_PATH);
	}
}
