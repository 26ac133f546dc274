/*
 * Downloads an advertised APK on its own thread, records its state in the "hmAppStats" store, and
 * hands the file to the package installer. While the copy runs, a ProgressTickTask fires on timer
 * every second, and handler gets message 2 if the download fails. After the copy it marks the app
 * as downloaded and tells the web page through webViewUpdater. It then starts a stats report on
 * another thread and launches the installer. Finally it either announces the install at once or
 * schedules InstallApkCheck polling on the activity's installCheckTimer. The file goes to "hm" on
 * mounted external storage, else to the app's files directory.
 */
package com.android.adsdk;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Timer;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

final class InstallDownloadThread extends Thread {
    final HiActivity activity;
    /**
     * Runs the once-a-second ProgressTickTask; this class cancels it only in downloadFailed.
     */
    Timer timer = new Timer();
    boolean finished = true;
    Handler handler = new InstallMessageHandler(this);
    String appName;
    private String packageName;
    private int installPoint;
    private String url;
    String trackId;
    Notification notification;
    PendingIntent pendingIntent;
    String adId;
    /**
     * Percent of the body copied so far. It is 0 before any bytes arrive and becomes 100 only once
     * the file is closed.
     */
    int progress;

    public InstallDownloadThread(HiActivity activity, String url, int adId, String appName, String packageName, int installPoint, String trackId,
            Notification notification, PendingIntent pendingIntent) {
        this.activity = activity;
        this.url = url;
        // Kept as a string because it is joined into store keys and JavaScript calls, e.g. 7
        // becomes "7".
        this.adId = "" + adId;
        this.progress = 0;
        this.appName = appName;
        this.packageName = packageName;
        this.installPoint = installPoint;
        this.trackId = trackId;
        this.notification = notification;
        this.pendingIntent = pendingIntent;

        // Opening and closing in append mode creates an empty file of that name in the files
        // directory, or leaves an existing one as it is.
        try {
            // append, readable by the installer, writable by this app alone
            activity.openFileOutput(this.appName + ".apk",
                    Context.MODE_WORLD_READABLE | Context.MODE_APPEND).close();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    public final void run() {
        this.activity.mainHandler.post(this.activity.mMakeNotice);
        // The first tick runs at once, then one every 1000 ms, until the timer is cancelled.
        this.timer.schedule(new ProgressTickTask(this), 0L, 1000L);
        PrefsStore prefsHelper = new PrefsStore(this.activity, "hmAppStats");
        String appName = this.appName;
        // State 1 under the bare app name marks the download as running; it becomes 2 once the
        // file is written. For example, key "Foo" goes from 1 to 2.
        prefsHelper.putInt("" + appName, 1);
        String appNameC = this.appName;
        // downloadFailed writes 0 over this start time.
        prefsHelper.putLong(appNameC + "dStart", System.currentTimeMillis());
        HttpClient httpClient = new DefaultHttpClient();
        HttpGet httpGet = new HttpGet(this.url);

        try {
            HttpResponse httpResponse = httpClient.execute(httpGet);
            if (httpResponse.getStatusLine().getStatusCode() != 200) {
                // an error page is not the APK
                throw new ClientProtocolException(httpResponse.getStatusLine().toString());
            }
            HttpEntity entity = httpResponse.getEntity();
            long fileLength = entity.getContentLength();
            InputStream content = entity.getContent();

            try {
                this.activity.openFileOutput(this.appName + ".apk",
                        Context.MODE_WORLD_READABLE | Context.MODE_APPEND).close();
            } catch (IOException e) {
                e.printStackTrace();
            }

            FileOutputStream fos = null;
            if (content != null) {
                File saveFile;
                // With external storage mounted the path is "hm/<appName>.apk". Otherwise it is
                // "<appName>.apk" under getFilesDir, the folder the append-mode opens use.
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    saveFile = new File(Environment.getExternalStorageDirectory(), "/hm/" + this.appName + ".apk");
                } else {
                    String filesPath = this.activity.getFilesDir().getPath();
                    saveFile = new File(filesPath, File.separator + this.appName + ".apk");
                }

                // Only the parent folder is made. The FileOutputStream below truncates any
                // existing file, unlike the append-mode opens.
                if (!saveFile.exists()) {
                    File Dir;
                    if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                        Dir = new File(Environment.getExternalStorageDirectory(), "/hm");
                    } else {
                        String filesPath = this.activity.getFilesDir().getPath();
                        Dir = new File(filesPath, File.separator);
                    }

                    Dir.mkdirs();
                }

                try {
                    this.activity.openFileOutput(this.appName + ".apk",
                            Context.MODE_WORLD_READABLE | Context.MODE_APPEND).close();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                fos = new FileOutputStream(saveFile);
                byte[] buffer = new byte[1024];
                int numread = 0;

                while (true) {
                    int len = content.read(buffer);
                    if (len == -1) {
                        break;
                    }

                    fos.write(buffer, 0, len);
                    numread += len;
                    // Progress is computed only when the length is known. For example, 51200 of
                    // 102400 bytes gives (int)(100 * 0.5) = 50. With an unknown length it stays 0
                    // until it is set to 100 after the copy.
                    if (fileLength > 0L) {
                        this.progress = (int) (100.0F * (float) numread / (float) fileLength);
                        int tmp = this.progress;
                    }
                }
            }

            fos.flush();
            if (fos != null) {
                fos.close();
            }

            // Completion is recorded only after the stream is closed: progress 100, the finish
            // time, then state 2.
            this.progress = 100;
            prefsHelper = new PrefsStore(this.activity, "hmAppStats");
            appNameC = this.appName;
            prefsHelper.putLong(appNameC + "dFinishTime", System.currentTimeMillis());
            prefsHelper = new PrefsStore(this.activity, "hmAppStats");
            appName = this.appName;
            prefsHelper.putInt("" + appName, 2);
            Message msg;
            // The page hears of state 2 only when a WebView exists. The script goes to
            // webViewUpdater as message 0, e.g. "javascript:updateState(7, 2)".
            if (HiActivity.webView != null) {
                msg = new Message();
                msg.what = 0;
                msg.obj = "javascript:updateState(" + this.adId + ", 2)";
                this.activity.webViewUpdater.sendMessage(msg);
            }

            (new Thread(new DownloadStatReporter(this))).start();
            Intent intent;
            File apkFile;
            // Each branch opens the APK where it was saved: external "hm" when mounted, else
            // apkDirectory. apkDirectory has to name the files directory for that path to match
            // the saved file.
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                intent = new Intent(Intent.ACTION_VIEW);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                apkFile = new File(Environment.getExternalStorageDirectory(), "/hm/" + this.appName + ".apk");
                intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
                this.activity.startActivity(intent);
            } else {
                apkFile = new File(this.activity.apkDirectory + File.separator + this.appName + ".apk");
                intent = new Intent();
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                intent.setAction(Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
                this.activity.startActivity(intent);
            }

            // Marks the package in "hmads" before the check, e.g. "a.b" is stored as key "ina.b"
            // with value 1.
            new PrefsStore(this.activity, "hmads").putInt("in" + this.packageName, 1);

            boolean installed = this.activity.checkExists(this.packageName, this.adId);
            // A fresh timer replaces installCheckTimer whichever way the check goes. The installed
            // branch cancels it, and the other branch schedules polling on it, first after 5000 ms
            // and then every 20000 ms.
            this.activity.installCheckTimer = new Timer();
            if (installed) {
                // A null value under adId plus "anins" in "hminsan" leads to announceInstalled.
                // Any stored value skips the announcement.
                String announced = new PrefsStore(this.activity, "hminsan").getValue(this.adId + "anins");
                File apk;
                // Without external storage, the copy in apkDirectory is deleted once the app
                // counts as installed.
                if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    apk = new File(this.activity.apkDirectory + File.separator + this.appName + ".apk");
                    apk.delete();
                }

                // State 1 is sent to the page the same way state 2 was, e.g.
                // "javascript:updateState(7, 1)".
                if (HiActivity.webView != null) {
                    msg = new Message();
                    msg.what = 0;
                    msg.obj = "javascript:updateState(" + this.adId + ", 1)";
                    this.activity.webViewUpdater.sendMessage(msg);
                }

                if (announced == null) {
                    this.activity.announceInstalled(this.installPoint, this.adId, this.appName, this.trackId);
                } else {
                    announced.equalsIgnoreCase("1");
                }

                if (this.activity.installCheckTimer != null) {
                    this.activity.installCheckTimer.cancel();
                }
            } else {
                // not installed yet: poll periodically until the install shows up
                this.activity.installCheckTimer.schedule(
                        new InstallApkCheck(this.activity, this.appName, this.packageName, this.adId, this.installPoint, this.activity.installCheckTimer,
                                this.trackId),
                        5000L, 20000L);
            }
        } catch (ClientProtocolException e) {
            // Both failure kinds stop the ticker and post the failure message; only the
            // IOException is logged.
            downloadFailed();
        } catch (IOException e) {
            Log.i("IOException", "IOExceptiona");
            downloadFailed();
        }

    }

    /** The ticker stops, the notification says the download failed, and the offer can be downloaded again. */
    private void downloadFailed() {
        this.timer.cancel();
        this.handler.sendEmptyMessage(2);
        new PrefsStore(this.activity, "hmAppStats").putLong(this.appName + "dStart", 0L);
    }
}
