package com.android.adsdk;

/**
 * 获取插屏
 */
final class PopUpFetchTask implements Runnable {
	final Hodpu owner;

	PopUpFetchTask(Hodpu owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		owner.fetch();
	}
}
