/*
 * Shows a short toast, on the activity's application context, saying the app has already been
 * installed.
 */
package com.android.adsdk;

import android.widget.Toast;

final class AlreadyInstalledToastTask implements Runnable {
    final HiActivity activity;

    AlreadyInstalledToastTask(HiActivity activity) {
        this.activity = activity;
    }

    public final void run() {
        Toast.makeText(this.activity.getApplicationContext(),
                "该应用已经安装过", Toast.LENGTH_SHORT).show();
    }
}
