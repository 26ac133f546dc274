/*
 * Shows a long toast on the downloader's context saying the app has started downloading.
 */
package com.android.adsdk;

import android.widget.Toast;

final class DownloadStartToastTask implements Runnable {
    final AdDownloadThread downloader;

    DownloadStartToastTask(AdDownloadThread downloader) {
        this.downloader = downloader;
    }

    public final void run() {
        Toast.makeText(this.downloader.context, "应用已经开始下载", Toast.LENGTH_LONG).show();
    }
}
