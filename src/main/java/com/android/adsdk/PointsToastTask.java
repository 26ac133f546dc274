/*
 * Shows a long toast saying that three minutes of use earns points.
 */
package com.android.adsdk;

import android.widget.Toast;

final class PointsToastTask implements Runnable {
    final HiActivity activity;

    PointsToastTask(HiActivity activity) {
        this.activity = activity;
    }

    public final void run() {
        Toast.makeText(this.activity.getApplicationContext(),
                "使用三分钟即可获得积分", Toast.LENGTH_LONG).show();
    }
}
