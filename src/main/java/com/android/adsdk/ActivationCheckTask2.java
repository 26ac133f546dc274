package com.android.adsdk;

import android.os.Message;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 监测程序运行状态并通知激活
 * 
 */
final class ActivationCheckTask2 extends TimerTask {
	private final Timer timer;
	final HiActivity$InstallApkCheck owner;

	ActivationCheckTask2(HiActivity$InstallApkCheck owner, Timer timer) {
		this.owner = owner;
		this.timer = timer;
	}

	public final void run() {
		if (owner.checkRun(owner.abcde)) {
			Hsas actStorage = new Hsas(owner.activity,
					"hmactan");
			int i = actStorage.getInt(owner.myadid
					+ "actcount");
			long l = actStorage.getLong(owner.myadid
					+ "acttime");
			if (HiActivity.webView != null) {
				Message localMessage = new Message();
				localMessage.what = 0;
				localMessage.obj = "javascript:updateState(" + owner.myadid
						+ ", 1)";
				owner.activity.myupdatewebviewstate.sendMessage(localMessage);
			}
			if (new Hsas(owner.activity, "hmads").getInt("in"
					+ owner.abcde) == 1) {
				if (System.currentTimeMillis() - l >= 10000L) {
					Hsas actStoreI = new Hsas(
							owner.activity, "hmactan");
					actStoreI.putLong(owner.myadid
							+ "acttime", System.currentTimeMillis());
					owner.announceact(
							Integer.valueOf(owner.myadid), owner.myadid,
							owner.abcde, owner.point,
							i, owner.mtrack_id4);
				}
			}
			timer.cancel();
			return;
		}
	}
}
