package com.android.adsdk;

import android.widget.Toast;

final class DownloadStartToastTask implements Runnable {
    final Hds downloader;

    DownloadStartToastTask(Hds downloader) {
        this.downloader = downloader;
    }

    public final void run() {
        Toast.makeText(this.downloader.mydownc, "应用已经开始下载", 1).show();
    }
}
