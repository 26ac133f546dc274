/*
 * Timer task that waits until the package appears among running apps. If it is marked installed in
 * hmads and the time read from hmbanneractan is at least ten seconds old, it records the current
 * time and starts an activation report. In either case the timer stops.
 */
package com.android.adsdk;

import java.util.Timer;
import java.util.TimerTask;

final class BannerActivationCheckTask extends TimerTask {
	private final Timer timer;
	final InstallCheckTask owner;

	BannerActivationCheckTask(InstallCheckTask owner, Timer timer) {
		this.owner = owner;
		this.timer = timer;
	}
	@Override
	public final void run() {
		if (owner.isAppRunning(owner.packageName)) {
			long l = new PrefsStore(owner.context,
					"hmbanneractan").getLong("acts"
					+ owner.packageName + "acttime");
			PrefsStore indone = new PrefsStore(owner.context,
					"hmads");
			if (indone.getInt("in" + owner.packageName) == 1) {
				if (System.currentTimeMillis() - l >= 10000L) {
					new PrefsStore(owner.context, "hmactan").putLong(
							owner.adId+"acttime", System.currentTimeMillis());
					(new Thread(new ActiveStatTask(
							owner, Integer.valueOf(owner.adId),
							owner.trackId, owner.packageName))).start();
				}
			}
			timer.cancel();
		}
	}
}
