/*
 * A timer task that shows the given toast each time the timer fires it.
 */
package com.android.adsdk;

import android.widget.Toast;

import java.util.TimerTask;

final class FirstToastShowTask extends TimerTask {
    final WallMessageHandler handler;
    private final Toast toast;

    FirstToastShowTask(WallMessageHandler handler, Toast toast) {
        this.handler = handler;
        this.toast = toast;
    }

    public final void run() {
        this.toast.show();
    }
}
