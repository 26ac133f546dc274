/*
 * Handles a banner tap: it reports the click through ClickStatTask on a new thread, then acts on
 * clickEvent. For 1, it launches the installed package or, when the package is absent, hands the
 * download to AdDisplayManager. Any other value opens targetUrl with ACTION_VIEW.
 */
package com.android.adsdk;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * 广告条点击: reports the click, then by click_event (1 an app: launch it when installed,
 * else offer its download; otherwise open target_url).
 */
final class AdClickListener implements View.OnClickListener {
	static final int CLICK_EVENT_APP = 1;

	final AdDisplayManager displayManager;
	private final String adId;
	private final String trackId;
	private final int clickEvent;
	private final String targetUrl;
	private final String appName;
	private final String packageName;

	AdClickListener(AdDisplayManager displayManager, String adId, String trackId, int clickEvent,
			String targetUrl, String appName, String packageName) {
		this.displayManager = displayManager;
		this.adId = adId;
		this.trackId = trackId;
		this.clickEvent = clickEvent;
		this.targetUrl = targetUrl;
		this.appName = appName;
		this.packageName = packageName;
	}

	@Override
	public final void onClick(View view) {
		// The report runs on its own thread before either branch, so every tap is reported without
		// blocking the UI thread.
		new Thread(new ClickStatTask(this, adId, trackId)).start();
		Intent intent;
		if (clickEvent == CLICK_EVENT_APP) {
			if (!AdTools.checkWhetherExists(displayManager.ctx, packageName)) {
				displayManager.downloadFromUrl(targetUrl, appName, adId, trackId, packageName);
				return;
			}
			intent = displayManager.ctx.getPackageManager().getLaunchIntentForPackage(packageName);
		} else {
			intent = new Intent(Intent.ACTION_VIEW, Uri.parse(targetUrl));
		}
		// getLaunchIntentForPackage returns null for a package with no launcher activity, and then
		// nothing is started.
		if (intent != null) {
			// Required because displayManager.ctx may be a non-Activity context.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			displayManager.ctx.startActivity(intent);
		}
	}
}
