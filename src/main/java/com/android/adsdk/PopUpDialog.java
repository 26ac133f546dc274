/*
 * Dialog for an intercut ad. onCreate builds a picture and a close button, then starts fetch on a
 * background thread. fetch picks an ad, keeps its ids and links in fields, posts the picture to
 * the main thread and reports the display. A click on the picture reports it, then opens the app
 * or downloads it on another thread; download hands the apk to the installer and starts
 * InstallPollTask. Failures in fetch close the dialog through the main thread.
 */
package com.android.adsdk;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Timer;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 插屏广告: shows the next intercut ad whose app is neither installed nor activated, with its
 * picture and a close control; a click opens the app or downloads it.
 */
public class PopUpDialog extends Dialog {
	private final Context context;
	/**
	 * Main-looper handler; fetch runs on a worker thread, so it posts view changes and closes
	 * through this.
	 */
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	ImageView picture;
	String adId;
	String trackId;
	private String packageName;
	private String appName;
	private String downloadUrl;

	public PopUpDialog(Context context, int theme) {
		super(context, theme);
		this.context = context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		FrameLayout layout = new FrameLayout(context);
		picture = new ImageView(context);
		picture.setOnClickListener(new PopUpPictureClickListener(this));
		layout.addView(picture, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
		Button close = new Button(context);
		close.setText("关闭");
		close.setOnClickListener(new PopUpCloser(this));
		layout.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT));
		setContentView(layout);
		new Thread(new PopUpFetchTask(this)).start();
	}

	/**
	 * Used by the display and click reports: appends the current ad and track ids and
	 * from=intercut to the connect parameters, and returns the raw reply.
	 */
	String stat(String path) {
		return ServerConnect.connectToURL(SdkConstants.QM_POP_SERVICE_URL + path, ConnectSdk.getURLParams()
				+ "&ad_id=" + adId + "&track_id=" + trackId + "&from=intercut&");
	}

	private void closeOnMain() {
		mainHandler.post(new PopUpCloser(this));
	}

	void fetch() {
		try {
			String response = ServerConnect.connectToURL(SdkConstants.QM_POP_SERVICE_URL + SdkConstants.QM_GET_INT_PATH,
					ConnectSdk.getURLParams());
			JSONArray ads = new JSONObject(response).getJSONArray("data");
			PrefsStore prefs = new PrefsStore(context, "hmintercut");
			// Resumes the rotation at the stored next index, wrapped to the list size. With 3 ads
			// and a stored 7 the search starts at 1, and an empty list starts at 0 without
			// dividing by zero.
			int next = ads.length() == 0 ? 0 : prefs.getInt("next") % ads.length();
			int index = AdTools.nextAdToShow(context, ads, next);
			// A negative index means no ad qualifies, so the dialog closes without showing
			// anything.
			if (index < 0) {
				closeOnMain();
				return;
			}
			// Stores the slot after the chosen one so the next pop-up starts past it; the modulo
			// above wraps it back into range.
			prefs.putInt("next", index + 1);
			JSONObject ad = ads.getJSONObject(index);
			adId = ad.getString("ad_id");
			trackId = ad.getString("track_id");
			packageName = ad.getString("package_name");
			appName = ad.getString("app_name");
			downloadUrl = ad.getString("download_url");
			Bitmap bitmap = HiConnect.getHmConnectInstance().getBitmap(ad.getString("picture_url"));
			mainHandler.post(new PopUpPictureTask(this, bitmap));
			stat(SdkConstants.QM_DIS_INT_PATH);
		} catch (Exception e) {
			Log.i("hm插屏", "获取插屏失败");
			closeOnMain();
		}
	}

	void onPictureClick() {
		// adId stays null until fetch has chosen an ad, so a click before that does nothing.
		if (adId == null) {
			return;
		}
		new Thread(new PopUpClickStatTask(this)).start();
		if (AdTools.checkWhetherExists(context, packageName)) {
			Intent appIntent = context.getPackageManager().getLaunchIntentForPackage(packageName);
			if (appIntent != null) {
				appIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(appIntent);
			}
		} else {
			new Thread(new PopUpDownloadTask(this)).start();
		}
		// The dialog closes at once, while the download thread runs on by itself.
		HiConnect.canceldialog();
	}

	void download() {
		try {
			// Without mounted external storage the apk goes to the app's files directory; the file
			// name comes from the ad's app name.
			File apk = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)
					? new File(Environment.getExternalStorageDirectory(), "/" + appName + ".apk")
					: new File(context.getFilesDir(), appName + ".apk");
			HttpURLConnection conn = (HttpURLConnection) new URL(downloadUrl).openConnection();
			InputStream in = conn.getInputStream();
			FileOutputStream out = new FileOutputStream(apk);
			byte[] buffer = new byte[1024];
			int len;
			// Copies in 1 KB chunks until read returns -1 at the end of the stream.
			while ((len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
			}
			out.close();
			in.close();
			conn.disconnect();
			Intent install = new Intent(Intent.ACTION_VIEW);
			install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			install.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
			context.startActivity(install);
			Timer timer = new Timer();
			// Checks for the install every five seconds, starting five seconds after the installer
			// is opened.
			timer.schedule(new InstallPollTask(context, adId, trackId, packageName, timer), 5000, 5000);
		} catch (Exception e) {
			// A failure is only logged, and no install check is started.
			Log.i("hm插屏", "下载失败");
		}
	}
}
