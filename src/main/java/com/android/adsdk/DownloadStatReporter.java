/*
 * Background task that reports a finished offer-wall download with the activity's connect
 * parameters plus the thread's ad and track ids, and ignores the reply.
 */
package com.android.adsdk;

/**
 * 积分墙下载完成统计
 */
final class DownloadStatReporter implements Runnable {
	final InstallDownloadThread thread;

	DownloadStatReporter(InstallDownloadThread thread) {
		this.thread = thread;
	}

	@Override
	public final void run() {
		ServerConnect.connectToURL("http://sdk.offerwall.example/api/sdk/wallboard/stat/downloaded?",
				thread.activity.oconnectURLParams + "&ad_id=" + thread.adId + "&track_id="
						+ thread.trackId + "&");
	}
}
