/*
 * Turns messages from an AdDownloadThread into updates of that thread's single notification,
 * posted under appIdDown parsed as an integer. What 0 refreshes the in-progress text with the
 * current percent. What 1 swaps in a pending intent that opens the finished APK and shows it as
 * complete. What 2 shows it as failed, and any other code is ignored. All cases reuse one
 * notification object and one id, so each post replaces the previous one.
 */
package com.android.adsdk;

import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import java.io.File;

final class DownloadMessageHandler extends Handler {
    final AdDownloadThread downloader;

    DownloadMessageHandler(AdDownloadThread downloader) {
        this.downloader = downloader;
    }

    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
        case 0:
            this.downloader.progressNotification.setLatestEventInfo(this.downloader.context, "正在下载 " + this.downloader.appName + ".apk",
                    "下载已经完成:" + this.downloader.progress + "%", this.downloader.progressIntent);
            // appIdDown must hold a decimal integer; otherwise Integer.valueOf throws
            // NumberFormatException on the handler's thread.
            int i = Integer.valueOf(this.downloader.appIdDown);
            this.downloader.notificationManager.notify(i, this.downloader.progressNotification);
            break;
        case 1:
            // tapping the notification opens the downloaded APK in the installer
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            intent.setAction(Intent.ACTION_VIEW);
            // The path is filesavepath, a separator, then appName plus ".apk". For example "/d"
            // and "Foo" give "/d/Foo.apk".
            intent.setDataAndType(Uri.fromFile(new File(this.downloader.filesavepath + File.separator + this.downloader.appName + ".apk")),
                    "application/vnd.android.package-archive");
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            // progressIntent is replaced here, so the failure case that follows later would also
            // carry this open-file intent.
            this.downloader.progressIntent = PendingIntent.getActivity(this.downloader.context, 0, intent, 0);
            this.downloader.progressNotification.setLatestEventInfo(this.downloader.context, "下载完成 " + this.downloader.appName + ".apk",
                    "下载已经完成:" + this.downloader.progress + "%", this.downloader.progressIntent);
            Integer notificationId = Integer.valueOf(this.downloader.appIdDown);
            this.downloader.notificationManager.notify(notificationId, this.downloader.progressNotification);
            break;
        case 2:
            this.downloader.progressNotification.setLatestEventInfo(this.downloader.context, "下载失败 " + this.downloader.appName + ".apk",
                    "下载已经完成:" + this.downloader.progress + "%", this.downloader.progressIntent);
            this.downloader.notificationManager.notify(Integer.valueOf(this.downloader.appIdDown), this.downloader.progressNotification);
            break;
        default:
            break;
        }

    }
}
