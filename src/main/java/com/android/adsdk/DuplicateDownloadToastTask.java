/*
 * Shows a long toast saying the app is already downloading and need not be downloaded twice.
 */
package com.android.adsdk;

import android.widget.Toast;

final class DuplicateDownloadToastTask implements Runnable {
    final HiActivity activity;

    DuplicateDownloadToastTask(HiActivity activity) {
        this.activity = activity;
    }

    public final void run() {
        Toast.makeText(this.activity.getApplicationContext(),
                "该应用已经在下载中，不需重复下载", Toast.LENGTH_LONG).show();
    }
}
