/*
 * Runnable that runs owner.fetch on whichever thread starts it.
 */
package com.android.adsdk;

/**
 * 获取插屏
 */
final class PopUpFetchTask implements Runnable {
	final PopUpDialog owner;

	PopUpFetchTask(PopUpDialog owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		owner.fetch();
	}
}
