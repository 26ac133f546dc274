/*
 * Reports an activation for one ad to the ad server on whatever thread runs it. The query is the
 * check task's shared urlParams plus the ad id and track id. When the server answers, the current
 * time is stored in the "hmbanneractan" store.
 */
package com.android.adsdk;

final class ActiveStatTask implements Runnable {
    final InstallCheckTask checkTask;
    private final int adId;
    private final String trackId;
    private final String packageName;

    ActiveStatTask(InstallCheckTask checkTask, int adId, String trackId, String packageName) {
        this.checkTask = checkTask;
        this.adId = adId;
        this.trackId = trackId;
        this.packageName = packageName;
    }

    public final void run() {
        String url = "http://apt.adserver.example/api/sdk/stat/actived?";
        String urlParams = this.checkTask.urlParams;
        String params = urlParams + "&ad_id=" + this.adId + "&track_id=" + this.trackId + "&from=banner&";
        String stringResults = ServerConnect.connectToURL(url, params);
        // A null reply writes nothing, so any earlier time stays. Otherwise the key wraps the
        // package name, e.g. "a.b" gives "actsa.bacttime".
        if (stringResults != null) {
            (new PrefsStore(this.checkTask.context, "hmbanneractan")).putLong("acts" + this.packageName + "acttime",
                    System.currentTimeMillis());
        }

    }
}
