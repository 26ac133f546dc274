/*
 * Timer task that sends progress message 0 on each run, with its text ending in two or three dots
 * in turn as it flips the thread's finished flag. Once progress reaches 100 it stops the thread's
 * timer and sends message 1.
 */
package com.android.adsdk;

import android.os.Message;

import java.util.TimerTask;

/**
 * 积分墙下载进度: a tick each second; at 100 the finished message.
 */
final class ProgressTickTask extends TimerTask {
	final InstallDownloadThread thread;

	ProgressTickTask(InstallDownloadThread thread) {
		this.thread = thread;
	}

	public final void run() {
		Message message = new Message();
		message.what = 0;
		if (thread.finished) {
			thread.finished = false;
			message.obj = thread.progress + "..";
		} else {
			thread.finished = true;
			message.obj = thread.progress + "...";
		}
		thread.handler.sendMessage(message);
		if (thread.progress == 100) {
			thread.timer.cancel();
			thread.handler.sendEmptyMessage(1);
		}
	}
}
