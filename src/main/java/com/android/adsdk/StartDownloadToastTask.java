/*
 * Shows a long toast, on the activity's application context, saying the app has started
 * downloading.
 */
package com.android.adsdk;

import android.widget.Toast;

final class StartDownloadToastTask implements Runnable {
    final HiActivity activity;

    StartDownloadToastTask(HiActivity activity) {
        this.activity = activity;
    }

    public final void run() {
        Toast.makeText(this.activity.getApplicationContext(), "应用已经开始下载", Toast.LENGTH_LONG).show();
    }
}
