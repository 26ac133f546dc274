package com.android.adsdk;

import android.os.Message;

import java.util.TimerTask;

final class ProgressTimerTask extends TimerTask {
    final Hds downloader;

    ProgressTimerTask(Hds downloader) {
        this.downloader = downloader;
    }

    public final void run() {
        Message message = new Message();
        message.what = 0;
        if (this.downloader.tmpCount) {
            this.downloader.tmpCount = false;
            message.obj = this.downloader.lent + "..";
        } else {
            this.downloader.tmpCount = true;
            message.obj = this.downloader.lent + "...";
        }

        this.downloader.DAhandler.sendMessage(message);
        if (this.downloader.lent == 100) {
            message.what = 1;
            this.downloader.timerDownLoadThread.cancel();
            this.downloader.DAhandler.sendEmptyMessage(1);
        }

    }
}
