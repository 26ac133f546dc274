/*
 * Starts the activity's download of the update, passing the app name and URL from static
 * ConnectSdk fields.
 */
package com.android.adsdk;

final class UpdateDownloadTask implements Runnable {
    final HiActivity activity;

    UpdateDownloadTask(HiActivity activity) {
        this.activity = activity;
    }

    public final void run() {
        this.activity.downloadFromUrl(ConnectSdk.updateAppName, ConnectSdk.updateUrl);
    }
}
