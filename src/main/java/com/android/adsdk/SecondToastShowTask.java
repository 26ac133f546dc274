package com.android.adsdk;

import android.widget.Toast;

import java.util.TimerTask;

final class SecondToastShowTask extends TimerTask {
    final WebMessageHandler2 handler;
    private final Toast toast;

    SecondToastShowTask(WebMessageHandler2 handler, Toast toast) {
        this.handler = handler;
        this.toast = toast;
    }

    public final void run() {
        this.toast.show();
    }
}
