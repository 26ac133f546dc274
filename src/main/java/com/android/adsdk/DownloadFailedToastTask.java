/*
 * Shows a long toast saying the download failed, built from the activity's application context.
 */
package com.android.adsdk;

import android.widget.Toast;

final class DownloadFailedToastTask implements Runnable {
    final HiActivity activity;

    DownloadFailedToastTask(HiActivity activity) {
        this.activity = activity;
    }

    public final void run() {
        Toast.makeText(this.activity.getApplicationContext(), "下载失败", Toast.LENGTH_LONG).show();
    }
}
