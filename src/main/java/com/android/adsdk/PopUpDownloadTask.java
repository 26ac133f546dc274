package com.android.adsdk;

/**
 * 插屏下载: reports the download's start, then downloads the app.
 */
final class PopUpDownloadTask implements Runnable {
	final Hodpu owner;

	PopUpDownloadTask(Hodpu owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		new hmmt().alertstart(owner.adId, owner.trackId);
		owner.download();
	}
}
