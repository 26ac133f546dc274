/*
 * Static helpers and two instance report methods used by the banner, pop-up and download code.
 * They check whether a package is installed, choose the next banner ad by rotation, cache ad
 * pictures under an "hm" directory, and check for a saved APK. Reports to ad server paths are
 * built from ConnectSdk.getURLParams plus ad_id, track_id and from. Report failures are ignored or
 * printed and never reach the caller.
 */
package com.android.adsdk;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdTools {
    /**
     * Reports a pop-up install, and any failure is silently ignored.
     */
    public static void announcePopUpInstalled(String adId, String trackId) {
        final String urlParams = ConnectSdk.getURLParams();
        try {
            ServerConnect.connectToURL("http://cut.adserver.example/api/sdk/intercut/stat/installed?", urlParams + "&ad_id="
                    + adId + "&track_id=" + trackId + "&from=intercut");
        } catch (Exception ex)  {
        }
    }

    /**
     * NameNotFoundException means the package is not installed, so it returns false.
     */
    public static boolean checkWhetherExists(Context context, String pac) {
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(pac, 0);
        } catch (PackageManager.NameNotFoundException ex) {
        }
        return packageInfo != null;
    }

    /**
     * Starts at curr and wraps around. For example, with 3 ads and curr 2, it checks 2, 0 and then
     * 1. It returns the first ad that has no activation time stored and is not installed. It
     * returns -1 when every ad is excluded or the array is empty. An entry without package_name
     * throws JSONException out to the caller.
     */
    public static int nextAdToShow(Context context, JSONArray adArr, int curr) throws JSONException {
        for (int i = 0; i < adArr.length(); ++i) {
            int currT = curr + i;
            if (currT >= adArr.length()) {
                currT = currT - adArr.length();
            }
            String pac = ((JSONObject) adArr.get(currT)).getString("package_name");
            long actived = new PrefsStore(context, "hmbanneractan")
                    .getLong("acts" + pac + "acttime");
            boolean installed = checkWhetherExists(context, pac);
            if (actived == PrefsStore.ABSENT_TIME && !installed) {
                return currT;
            }

        }

        return -1;
    }

    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_LONG).show();
    }

    /**
     * The cache name is the URL's last path segment under "/hm/": a URL ending in img/a.png is
     * saved as /hm/a.png on external storage when mounted, else in the files directory. The
     * network stream is only written when no cached file exists, so an existing file is kept as it
     * is.
     */
    public static void downloadImage(final Context context, final String url) {
        File unwritten = null;
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            // The 6-second timeout covers connecting only.
            conn.setConnectTimeout(6000);
            conn.setDoInput(true);
            conn.connect();
            InputStream is = conn.getInputStream();
            URL u = new URL(url);
            String urlStr = u.toString();
            String[] temp = urlStr.split("/");
            String filename = "/hm/" + temp[temp.length - 1];
            long fileSize = conn.getContentLength();
            String filePath;
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                filePath = Environment.getExternalStorageDirectory().getAbsolutePath() + filename;
            } else {
                filePath = context.getFilesDir().getPath() + filename;
            }

            boolean isDown = false;
            File file = new File(filePath);
            if (!file.exists()) {

                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/hm/").mkdirs();
                } else {
                    new File(context.getFilesDir().getPath(), "/hm").mkdirs();
                }
                isDown = true;
            } else {
                FileInputStream fis = new FileInputStream(file);
                long localFileSize = fis.available();
                fis.close();

            }
            if (isDown) {
                // decodeStream returns null for data that is not a picture, and then compress
                // below throws into the catch.
                Bitmap bitmap = BitmapFactory.decodeStream(is);
                // unwritten marks the file from creation until it is closed, so only a partly
                // written file is deleted on failure.
                file.createNewFile();
                unwritten = file;
                FileOutputStream out = new FileOutputStream(file);
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                // The picture is re-encoded as PNG at quality 100 whatever its original format.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
                byte[] buffer = baos.toByteArray();
                ByteArrayInputStream bais = new ByteArrayInputStream(buffer);
                // The buffer is sized to all the bytes, so the loop normally writes them in one
                // pass.
                byte[] buf = new byte[bais.available()];
                int r = -1;
                while ((r = bais.read(buf)) != -1) {
                    out.write(buf, 0, r);
                }
                bais.close();
                out.close();
                unwritten = null;
            }
            if (file.exists()) {
                FileInputStream cached = new FileInputStream(file);
                BitmapFactory.decodeStream(cached);
                cached.close();
            } else {
                BitmapFactory.decodeStream(is);
            }
            conn.disconnect();
            is.close();
        } catch (Exception e) {
            // a picture that did not decode, or was not written whole, leaves no file to be read next time
            if (unwritten != null) {
                unwritten.delete();
            }
            Log.i("hm", "1001");
        }
    }

    /**
     * Uses the same location rule as the download thread: external storage root when mounted, else
     * the files directory, plus appName.apk.
     */
    public static boolean fileExists(final Context context, final String appName) {
        String savePath = null;
        File file = null;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            file = new File(Environment.getExternalStorageDirectory(), "/" + appName + ".apk");
        } else {
            savePath = context.getFilesDir().getPath();
            file = new File(savePath, File.separator + appName + ".apk");
        }

        return file.exists();
    }

    /**
     * A non-null response must be JSON with a state field, or the exception is printed. The state
     * value itself is not kept.
     */
    public void announceBannerInstalled(final String adId, final String trackId) {
        final String urlParams = ConnectSdk.getURLParams();
        try {
            final String stringResults = ServerConnect.connectToURL(
                    "http://apt.adserver.example/api/sdk" + SdkConstants.QM_INSTALLED_ANNOUNCE_PATH, urlParams + "&ad_id=" + adId
                            + "&track_id=" + trackId + "&from=banner&");
            if (stringResults != null) {
                new JSONObject(stringResults).getString("state");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports that a banner download has started, and any failure is silently ignored.
     */
    public void announceDownloadStarted(final String adId, final String trackId) {
        final String urlParams = ConnectSdk.getURLParams();
        try {
            ServerConnect.connectToURL("http://cfg.adserver.example/api/sdk/stat/downstarted?", urlParams + "&ad_id=" + adId + "&track_id="
                    + trackId + "&from=banner&");
        } catch (Exception ex) {
        }
    }

}
