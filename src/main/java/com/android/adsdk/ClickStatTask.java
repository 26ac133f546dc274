/*
 * Runnable that sends one banner click report to the click-stat endpoint and ignores the reply.
 */
package com.android.adsdk;

/**
 * 点击统计
 */
final class ClickStatTask implements Runnable {
	private final String adId;
	private final String trackId;
	final AdClickListener owner;

	ClickStatTask(AdClickListener owner, String adId, String trackId) {
		this.owner = owner;
		this.adId = adId;
		this.trackId = trackId;
	}

	@Override
	public final void run() {
		// The query reuses the display manager's URL params, then adds the ad id, the track id and
		// from=banner.
		ServerConnect.connectToURL(
				"http://apt.adserver.example/api/sdk/stat/clicked?",
				owner.displayManager.displayAdURLParams + "&ad_id=" + adId
						+ "&track_id=" + trackId + "&from=banner&");
	}
}
