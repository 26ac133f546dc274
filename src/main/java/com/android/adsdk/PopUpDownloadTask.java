package com.android.adsdk;

/**
 * 插屏下载: reports the download's start, then downloads the app.
 */
final class PopUpDownloadTask implements Runnable {
	final PopUpDialog owner;

	PopUpDownloadTask(PopUpDialog owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		new AdTools().announceDownloadStarted(owner.adId, owner.trackId);
		owner.download();
	}
}
