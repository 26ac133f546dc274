/*
 * Main-thread handler that turns download events from InstallDownloadThread into a status
 * notification with the ad id as its id, so each ad keeps one notification that is updated in
 * place. Message 0 shows progress. Message 1 marks the download finished and swaps in an installer
 * intent for the apk. Message 2 marks it failed, and other codes are ignored.
 */
package com.android.adsdk;

import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;

import java.io.File;

/**
 * 积分墙下载通知: progress, then the finished notification that opens the installer, or the failure.
 */
final class InstallMessageHandler extends Handler {
	final InstallDownloadThread thread;

	InstallMessageHandler(InstallDownloadThread thread) {
		this.thread = thread;
	}

	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		HiActivity activity = thread.activity;
		switch (msg.what) {
		case 0:
			thread.notification.setLatestEventInfo(activity, "正在下载 " + thread.appName + ".apk",
					"下载已经完成:" + thread.progress + "%", thread.pendingIntent);
			activity.notificationManager.notify(Integer.valueOf(thread.adId), thread.notification);
			break;
		case 1:
			// Looks for the apk in the hm folder on mounted external storage, and otherwise in the
			// app's files directory.
			File apk = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)
					? new File(Environment.getExternalStorageDirectory(), "/hm/" + thread.appName + ".apk")
					: new File(activity.getFilesDir(), thread.appName + ".apk");
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
			thread.pendingIntent = PendingIntent.getActivity(activity, 0, intent, 0);
			thread.notification.setLatestEventInfo(activity, "下载完成 " + thread.appName + ".apk",
					"下载已经完成:" + thread.progress + "%", thread.pendingIntent);
			activity.notificationManager.notify(Integer.valueOf(thread.adId), thread.notification);
			break;
		// Failure keeps the last progress value and pending intent, so the text shows how far the
		// download got.
		case 2:
			thread.notification.setLatestEventInfo(activity, "下载失败 " + thread.appName + ".apk",
					"下载已经完成:" + thread.progress + "%", thread.pendingIntent);
			activity.notificationManager.notify(Integer.valueOf(thread.adId), thread.notification);
			break;
		default:
			break;
		}
	}
}
