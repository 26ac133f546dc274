/*
 * Timer task that waits for the pop-up ad's app to be installed, and until then each run returns
 * at once. The first run that finds it stops the timer, reports the install, launches the app when
 * it has a launch intent, and runs the activation report on this timer thread.
 */
package com.android.adsdk;

import android.content.Context;
import android.content.Intent;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 插屏安装检查: once the app is installed, reports the install, opens the app and reports its
 * activation.
 */
final class InstallPollTask extends TimerTask {
	final Context context;
	final String urlParams;
	private final String adId;
	private final String trackId;
	private final String packageName;
	private final Timer timer;

	InstallPollTask(Context context, String adId, String trackId, String packageName, Timer timer) {
		this.context = context;
		this.urlParams = ConnectSdk.getURLParams();
		this.adId = adId;
		this.trackId = trackId;
		this.packageName = packageName;
		this.timer = timer;
	}

	@Override
	public final void run() {
		if (!AdTools.checkWhetherExists(context, packageName)) {
			return;
		}
		// Cancelling first keeps later ticks from reporting the install again.
		timer.cancel();
		AdTools.announcePopUpInstalled(adId, trackId);
		Intent appIntent = context.getPackageManager().getLaunchIntentForPackage(packageName);
		if (appIntent != null) {
			appIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(appIntent);
		}
		new InterCutActivatedTask(this, Integer.valueOf(adId), trackId, packageName).run();
	}
}
