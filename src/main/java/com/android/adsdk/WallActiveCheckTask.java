/*
 * Timer task that checks on each tick whether an offered app's package appears among recent tasks.
 * When it does, it marks the ad as state 1 in the wall page and reports an activation, at most
 * once per 20 seconds for each ad. The last report time and the activation count are read from the
 * "hmactan" preferences, keyed by ad id.
 */
package com.android.adsdk;

import android.os.Message;

import java.util.TimerTask;

public class WallActiveCheckTask extends
		TimerTask {
	private boolean exited;
	private int actadpoint = 0;

	private String packageName;
	private String adNameActived;
	String adId;
	String trackId;

	final WallPackageReceiver receiver;
	
	public WallActiveCheckTask(WallPackageReceiver receiver, String packageName,
			String adId, int activePoint, String adName, String trackId) {
		this.receiver = receiver;
		
		this.packageName = packageName;
		this.adId = adId;
		exited = false;
		actadpoint = activePoint;
		adNameActived = adName;
		this.trackId = trackId;
	}

	/**
	 * Runs the report on its own thread. adId is parsed as an integer, so a non-numeric id throws
	 * NumberFormatException.
	 */
	private void announceActivated(final int actcount) {
		final Thread timermyactivethreadnow = new Thread(
				new ActivatedStatTask(receiver.activity, Integer.valueOf(adId), actcount, trackId));
		timermyactivethreadnow.start();		
	}

	@Override
	public void run() {
		if (!exited && receiver.checkRun(packageName)) {
			PrefsStore activationStore = new PrefsStore(receiver.activity, "hmactan");
			if (HiActivity.webView != null) {
				Message msgTopUpdate = new Message();
				msgTopUpdate.what = 0;
				// Message code 0 makes the web view handler load this script, for example
				// updateState(12, 1) for ad 12.
				String script = "javascript:updateState("
						+ adId + ", 1)";
				msgTopUpdate.obj = script;
				receiver.activity.webViewUpdater.sendMessage(msgTopUpdate);
			}
			final int activeCount = activationStore.getInt(adId + "actcount");
			final long lastTime = activationStore.getLong(adId + "acttime");

			long now = System.currentTimeMillis();
			// report activation at most once every 20 seconds
			if (now - lastTime >= 20000) {
				// The time is stored before the report starts, so the next tick is throttled even
				// while this report is still running.
				new PrefsStore(receiver.activity, "hmactan").putLong(adId + "acttime",
						System.currentTimeMillis());
				// Example: a last report at 100000 ms and a check at 115000 ms gives a gap of
				// 15000, so nothing is sent; a check at 121000 ms sends.
				announceActivated(activeCount);
			}
		}
		
	}

}
