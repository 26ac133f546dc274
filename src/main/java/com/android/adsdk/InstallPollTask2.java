package com.android.adsdk;

import java.util.Timer;
import java.util.TimerTask;

final class InstallPollTask2 extends TimerTask {
	private final Timer timer;
	final InstallCheckTask owner;

	InstallPollTask2(InstallCheckTask owner, Timer paramTimer) {
		this.owner = owner;
		this.timer = paramTimer;
	}
	@Override
	public final void run() {
		if (owner.isAppRunning(owner.packageName)) {
			long l = new Hsas(owner.context,
					"hmbanneractan").getLong("acts"
					+ owner.packageName + "acttime");
			Hsas indone = new Hsas(owner.context,
					"hmads");
			if (indone.getInt("in" + owner.packageName) == 1) {
				if (System.currentTimeMillis() - l >= 10000L) {
					new Hsas(owner.context, "hmactan").putLong(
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
