/*
 * TimerTask that sends download progress messages to the owner's downloadHandler on each tick and
 * stops its timer once progress reaches 100.
 */
package com.android.adsdk;

import android.os.Message;

import java.util.TimerTask;

final class DownloadProgressTask extends TimerTask {
	final AdDownloadThread owner;

	DownloadProgressTask(AdDownloadThread owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		Message msgA = new Message();
		msgA.what = 0;

		// tmpCount flips on every tick, so the text alternates between progress plus ".." and
		// progress plus "...", for example "40.." then "40...".
		if (owner.tmpCount) {
			owner.tmpCount = false;
			msgA.obj = new StringBuilder(String.valueOf(owner.progress))
					.append("..").toString();
		} else {
			owner.tmpCount = true;
			msgA.obj = new StringBuilder(String.valueOf(owner.progress))
					.append("...").toString();
		}

		owner.downloadHandler.sendMessage(msgA);

		// At exactly 100 the timer is cancelled, then an empty message 1 signals completion after
		// the final progress message.
		if (owner.progress == 100) {
			owner.timerDownLoadThread.cancel();
			msgA.what = 1;
			owner.downloadHandler.sendEmptyMessage(1);
		}
	}
}
