/*
 * Sleeps five seconds on the calling thread, then posts the activity's mUpdateApp runnable to its
 * main handler. An interrupt skips the post and restores the interrupt flag.
 */
package com.android.adsdk;

final class DelayedUpdateTask implements Runnable {
    final HiActivity activity;

    DelayedUpdateTask(HiActivity activity) {
        this.activity = activity;
    }

    public final void run() {
        try {
            Thread.sleep(5000L);
            this.activity.mainHandler.post(this.activity.mUpdateApp);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
