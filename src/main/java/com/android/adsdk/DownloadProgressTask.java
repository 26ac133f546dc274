package com.android.adsdk;

import android.os.Message;

import java.util.TimerTask;

final class DownloadProgressTask extends TimerTask {
	final Hds owner;

	DownloadProgressTask(Hds owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		Message msgA = new Message();
		msgA.what = 0;

		if (owner.tmpCount) {
			owner.tmpCount = false;
			msgA.obj = new StringBuilder(String.valueOf(owner.lent))
					.append("..").toString();
		} else {
			owner.tmpCount = true;
			msgA.obj = new StringBuilder(String.valueOf(owner.lent))
					.append("...").toString();
		}

		owner.DAhandler.sendMessage(msgA);

		if (owner.lent == 100) {
			owner.timerDownLoadThread.cancel();
			msgA.what = 1;
			owner.DAhandler.sendEmptyMessage(1);
		}
	}
}
