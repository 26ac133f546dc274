/*
 * Runnable that reports an intercut ad activation and, on any non-null reply, records the time
 * under a key built from the placement.
 */
package com.android.adsdk;

/**
 * 插屏激活统计
 */
final class InterCutActivatedTask implements Runnable {
	private final String placement;
	private final int adId;
	private final String trackId;
	final InstallPollTask owner;

	InterCutActivatedTask(InstallPollTask owner, int adId, String trackId,
			String placement) {
		this.owner = owner;
		this.adId = adId;
		this.trackId = trackId;
		this.placement = placement;
	}

	@Override
	public final void run() {
		String response = ServerConnect.connectToURL(
				"http://cut.adserver.example/api/sdk/intercut/stat/actived?", owner.urlParams
						+ "&ad_id=" + adId + "&track_id=" + trackId
						+ "&from=intercut&");
		// The reply content isn't parsed, so an error reply still records the time.
		if (response != null) {// 激活成功
			PrefsStore localhmactan = new PrefsStore(owner.context,
					"hmbanneractan");
			// Placement "home" gives the key "actshomeacttime" in the "hmbanneractan" store, in
			// milliseconds since the epoch.
			localhmactan.putLong("acts" + placement + "acttime",
					System.currentTimeMillis());
		}
	}
}
