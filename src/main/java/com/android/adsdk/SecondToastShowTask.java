/*
 * A timer task that shows the given toast and then cancels the timer it was given, so no later
 * task on that timer runs.
 */
package com.android.adsdk;

import android.widget.Toast;

import java.util.Timer;
import java.util.TimerTask;

final class SecondToastShowTask extends TimerTask {
    final WallMessageHandler handler;
    private final Toast toast;
    private final Timer timer;

    SecondToastShowTask(WallMessageHandler handler, Toast toast, Timer timer) {
        this.handler = handler;
        this.toast = toast;
        this.timer = timer;
    }

    public final void run() {
        this.toast.show();
        // the last show: the timer's thread ends
        this.timer.cancel();
    }
}
