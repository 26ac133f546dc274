/*
 * On each timer tick, sends the downloader's handler message 0 with the percent followed by two or
 * three dots, alternating through tmpCount, e.g. "40.." then "40...". Once progress is 100 it
 * cancels timerDownLoadThread and sends message 1, so completion is reported right after the last
 * progress text.
 */
package com.android.adsdk;

import android.os.Message;

import java.util.TimerTask;

final class ProgressTimerTask extends TimerTask {
    final AdDownloadThread downloader;

    ProgressTimerTask(AdDownloadThread downloader) {
        this.downloader = downloader;
    }

    public final void run() {
        Message message = new Message();
        message.what = 0;
        if (this.downloader.tmpCount) {
            this.downloader.tmpCount = false;
            message.obj = this.downloader.progress + "..";
        } else {
            this.downloader.tmpCount = true;
            message.obj = this.downloader.progress + "...";
        }

        this.downloader.downloadHandler.sendMessage(message);
        if (this.downloader.progress == 100) {
            message.what = 1;
            this.downloader.timerDownLoadThread.cancel();
            this.downloader.downloadHandler.sendEmptyMessage(1);
        }

    }
}
