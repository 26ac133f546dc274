/*
 * On a dialog click, shows a progress dialog and starts a FileDownloadThread, which saves the file
 * as "hm/<fileName>.apk" on external storage. The thread later cancels the dialog held in
 * progressDialog and calls installApk. installApk opens that same path in the package installer,
 * so both sides must build the path from fileName the same way.
 */
package com.android.adsdk;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Message;

import java.io.File;

final class DownloadConfirmListener implements DialogInterface.OnClickListener {
    final HiActivity activity;
    final String fileName;
    ProgressDialog progressDialog;
    private final String url;

    DownloadConfirmListener(HiActivity activity, String url, String fileName) {
        this.activity = activity;
        this.url = url;
        this.fileName = fileName;
    }

    static void installApk(DownloadConfirmListener listener) {
        Intent installIntent = new Intent(Intent.ACTION_VIEW);
        installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        installIntent.setDataAndType(Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "/hm/" + listener.fileName + ".apk")),
                "application/vnd.android.package-archive");
        listener.activity.startActivity(installIntent);
    }

    public final void onClick(DialogInterface dialogInterface, int i) {
        this.progressDialog = new ProgressDialog(this.activity);
        this.progressDialog.setTitle("正在下载");
        this.progressDialog.setMessage("请稍候...");
        // Style 0 is the spinner, since nothing reports a percentage to this dialog.
        this.progressDialog.setProgressStyle(0);
        this.progressDialog.setButton("点击隐藏下载窗口", (Message) null);
        String downloadFilePath = this.url;
        // The dialog is assigned and shown before the thread starts, because the thread cancels it
        // on both success and failure.
        this.progressDialog.show();
        (new FileDownloadThread(this, downloadFilePath, this.fileName)).start();
    }
}
