/*
 * Downloads one file with an HTTP GET on its own thread into "hm/<fileName>.apk" on external
 * storage. It then closes the listener's progress dialog and hands off to installApk. A non-200
 * status or an I/O error goes to downloadFailed instead, which cancels the same dialog and posts
 * the activity's mDownloadFailed runnable to its main handler. The listener's progressDialog must
 * be set before start, because every path cancels it.
 */
package com.android.adsdk;

import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

final class FileDownloadThread extends Thread {
    final DownloadConfirmListener listener;
    private final String url;
    private final String fileName;

    FileDownloadThread(DownloadConfirmListener listener, String url, String fileName) {
        this.listener = listener;
        this.url = url;
        this.fileName = fileName;
    }

    public final void run() {
        HttpClient httpClient = new DefaultHttpClient();
        HttpGet httpGet = new HttpGet(this.url);

        try {
            HttpResponse response = httpClient.execute(httpGet);
            if (response.getStatusLine().getStatusCode() != 200) {
                // an error page is not the APK
                throw new ClientProtocolException(response.getStatusLine().toString());
            }
            HttpEntity entity = response.getEntity();
            long contentLength = entity.getContentLength();
            InputStream content = entity.getContent();
            FileOutputStream fileOutputStream = null;
            if (content != null) {
                File newFile = new File(Environment.getExternalStorageDirectory(), "/hm/" + this.fileName + ".apk");
                // Only the parent folder is created here. The FileOutputStream below truncates an
                // existing file, so a stale copy is overwritten from the start.
                if (!newFile.exists()) {
                    (new File(Environment.getExternalStorageDirectory(), "/hm")).mkdirs();
                }

                fileOutputStream = new FileOutputStream(newFile);
                byte[] buffer = new byte[1024];

                // The loop ends on -1 alone and copies up to 1024 bytes per pass, so a body of
                // unknown length is still copied in full.
                while (true) {
                    int len = content.read(buffer);
                    if (len == -1) {
                        break;
                    }

                    fileOutputStream.write(buffer, 0, len);
                }
                content.close();
            }

            fileOutputStream.flush();
            if (fileOutputStream != null) {
                fileOutputStream.close();
            }

            this.listener.progressDialog.cancel();
            // The installer is started only after the stream is closed, so it sees the whole file.
            DownloadConfirmListener.installApk(this.listener);
        } catch (ClientProtocolException e) {
            downloadFailed();
        } catch (IOException e) {
            Log.e("下载出错", "下载出错");
            downloadFailed();
        }

    }

    /** The progress dialog closes and a toast says the download failed. */
    private void downloadFailed() {
        this.listener.progressDialog.cancel();
        this.listener.activity.mainHandler.post(this.listener.activity.mDownloadFailed);
    }
}
