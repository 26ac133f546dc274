package com.android.adsdk;

import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import java.io.File;

final class DownloadMessageHandler extends Handler {
    final Hds downloader;

    DownloadMessageHandler(Hds downloader) {
        this.downloader = downloader;
    }

    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
        case 0:
            this.downloader.nfc.setLatestEventInfo(this.downloader.mydownc, "正在下载 " + this.downloader.mnappNamed + ".apk",
                    "下载已经完成:" + this.downloader.lent + "%", this.downloader.pIc);
            int i = Integer.valueOf(this.downloader.appIdDown);
            this.downloader.mmg.notify(i, this.downloader.nfc);
            break;
        case 1:
            new Intent();
            new File(this.downloader.filesavepath + File.separator + this.downloader.mnappNamed + ".apk");
            // tapping the notification opens the downloaded APK in the installer
            Intent intent = new Intent();
            intent.addFlags(268435456);
            intent.addFlags(1073741824);
            intent.setAction("android.intent.action.VIEW");
            intent.setDataAndType(Uri.fromFile(new File(this.downloader.filesavepath + File.separator + this.downloader.mnappNamed + ".apk")),
                    "application/vnd.android.package-archive");
            intent.addFlags(131072);
            this.downloader.pIc = PendingIntent.getActivity(this.downloader.mydownc, 0, intent, 0);
            this.downloader.nfc.setLatestEventInfo(this.downloader.mydownc, "下载完成 " + this.downloader.mnappNamed + ".apk",
                    "下载已经完成:" + this.downloader.lent + "%", this.downloader.pIc);
            Integer notificationId = Integer.valueOf(this.downloader.appIdDown);
            this.downloader.mmg.notify(notificationId, this.downloader.nfc);
            break;
        case 2:
            this.downloader.nfc.setLatestEventInfo(this.downloader.mydownc, "下载失败 " + this.downloader.mnappNamed + ".apk",
                    "下载已经完成:" + this.downloader.lent + "%", this.downloader.pIc);
            this.downloader.mmg.notify(Integer.valueOf(this.downloader.appIdDown), this.downloader.nfc);
            break;
        default:
            break;
        }

    }
}
