package com.android.adsdk;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 插屏等待连接: once the connect answer has come, the pop-up is shown on the main thread.
 */
final class PopTimerTask extends TimerTask {
	final HiConnect owner;
	private final Timer timer;

	PopTimerTask(HiConnect owner, Timer timer) {
		this.owner = owner;
		this.timer = timer;
	}

	@Override
	public final void run() {
		if (ConnectSdk.toreturn) {
			timer.cancel();
			owner.mPopHandler.sendEmptyMessage(0);
		}
	}
}
