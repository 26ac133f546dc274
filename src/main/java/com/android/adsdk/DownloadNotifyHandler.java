/*
 * Handler that updates one status-bar notification for an APK download. Message 0 refreshes the
 * progress text. Message 1 switches the notification to a finished state whose tap opens the
 * package installer on the saved file.
 */
package com.android.adsdk;

import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import java.io.File;

final class DownloadNotifyHandler extends Handler {
	final AdDownloadThread owner;

	DownloadNotifyHandler(AdDownloadThread owner) {
		this.owner = owner;
	}

	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0:
			owner.progressNotification.setLatestEventInfo(
					owner.context,
					"正在下载 " + owner.appName + ".apk",
					"下载已经完成:" + owner.progress + "%",
					owner.progressIntent);
			// The notification id is appIdDown parsed as an integer, so both cases replace the
			// same entry. A non-numeric id throws NumberFormatException.
			owner.notificationManager.notify(Integer
					.valueOf(owner.appIdDown).intValue(),
					owner.progressNotification);
			break;
		case 1:
			Intent localIntent = new Intent();
			localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			localIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
			localIntent.setAction(Intent.ACTION_VIEW);
			// The file path is rebuilt as the save directory plus the app name with ".apk", so it
			// has to match where the download was written.
			localIntent.setDataAndType(
		            Uri.fromFile(new File(owner.filesavepath+File.separator+owner.appName+".apk")), 
		            "application/vnd.android.package-archive");
			localIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			// Replacing progressIntent means the later notification, and any later reuse of the
			// field, opens the installer view instead of the earlier intent.
			owner.progressIntent = PendingIntent.getActivity(
					owner.context, 0, localIntent, 0);
			owner.progressNotification.setLatestEventInfo(
					owner.context,
					"下载完成 " + owner.appName + ".apk",
					"下载已经完成:" + owner.progress + "%",
					owner.progressIntent);
			owner.notificationManager.notify(Integer
					.valueOf(owner.appIdDown).intValue(),
					owner.progressNotification);
		}
	}
}
