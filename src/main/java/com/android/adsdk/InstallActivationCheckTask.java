/*
 * Timer task started once the offer's app is installed, which does nothing until the package shows
 * up among recent tasks. Then it tells the wall page to update the ad's state. If hmads marks the
 * package installed and ten seconds have passed since the stored activation time, it records the
 * new time and announces activation. After that the timer stops.
 */
package com.android.adsdk;

import android.os.Message;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 监测程序运行状态并通知激活
 * 
 */
final class InstallActivationCheckTask extends TimerTask {
	private final Timer timer;
	final InstallApkCheck owner;

	InstallActivationCheckTask(InstallApkCheck owner, Timer timer) {
		this.owner = owner;
		this.timer = timer;
	}

	public final void run() {
		if (owner.checkRun(owner.packageName)) {
			PrefsStore actStorage = new PrefsStore(owner.activity,
					"hmactan");
			int i = actStorage.getInt(owner.adId
					+ "actcount");
			long l = actStorage.getLong(owner.adId
					+ "acttime");
			if (HiActivity.webView != null) {
				Message localMessage = new Message();
				localMessage.what = 0;
				localMessage.obj = "javascript:updateState(" + owner.adId
						+ ", 1)";
				owner.activity.webViewUpdater.sendMessage(localMessage);
			}
			if (new PrefsStore(owner.activity, "hmads").getInt("in"
					+ owner.packageName) == 1) {
				if (System.currentTimeMillis() - l >= 10000L) {
					PrefsStore actStoreI = new PrefsStore(
							owner.activity, "hmactan");
					actStoreI.putLong(owner.adId
							+ "acttime", System.currentTimeMillis());
					owner.announceActivated(
							Integer.valueOf(owner.adId), owner.adId,
							owner.packageName, owner.point,
							i, owner.trackId);
				}
			}
			timer.cancel();
			return;
		}
	}
}
