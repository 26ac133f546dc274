/*
 * Fetches one banner ad on a background thread, turns the JSON reply into a clickable View whose
 * background is the ad picture, and passes that View to the BNOTIF notifier. getDisplayAd stores
 * the notifier and fresh URL parameters, then starts a DisplayAdFetcher for this instance.
 * buildResponse builds the view, reports the display, and re-arms a one-shot Timer whose
 * RefreshTask calls getDisplayAd again, so ads keep cycling while autoRefresh is true. Pictures
 * are cached under "/hm/" on external storage or in the app files directory. Download prompts and
 * progress notifications go through downloadFromUrl and downFile, which hand off to listener and
 * thread classes.
 */
package com.android.adsdk;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class AdDisplayManager {

	private ServerConnect serverConnect = null;

	private NotificationManager notificationManager;
	/**
	 * Static, so it is shared by every instance; when false, buildResponse still cancels the
	 * pending timer but schedules no new one.
	 */
	public static boolean autoRefresh = true;
	/**
	 * Relative directory appended either to the external storage root or to the app files
	 * directory.
	 */
	private static String TEMP_STORGE_PATH_DIR = "/hm/";
	private String hmdisplayad = "hmdisplayad";
	/**
	 * Rewritten on each getHttpBitmap call to the directory plus the last path segment of the
	 * picture URL.
	 */
	private String TEMP_STORGE_PATH_FILE = null;
	private Timer timeThread = new Timer();
	private AdDisplayManager hmDisplayAdInstance = null;
	BNOTIF displayAdNotifier;
	String displayAdURLParams;
	/**
	 * 间隔刷新广告的Timer
	 */
	Timer timer;
	
	Timer timer1;
	Context ctx;
	private PackageAddedReceiver packageReceiver;



	View adView;

	/**
	 * The "package" data scheme is required because package-added broadcasts carry a package: data
	 * URI, and an IntentFilter with no scheme does not match intents that carry data.
	 */
	public AdDisplayManager(Context ctx){
		this.ctx = ctx;
		serverConnect = new ServerConnect();
		packageReceiver = new PackageAddedReceiver(this.ctx);
		IntentFilter localIntentFilter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
	    localIntentFilter.addDataScheme("package");
		this.ctx.registerReceiver(packageReceiver, localIntentFilter);
		notificationManager = (NotificationManager) ctx.getSystemService(android.content.Context.NOTIFICATION_SERVICE);
	}

	
	/**
	 * Expects {"state":"success","data":...}, where getString turns data into text whether it is a
	 * nested object or a JSON string. Returns true only when state is success and every data field
	 * parses; a JSONException is swallowed and leaves false. The refresh timer is restarted in
	 * every case.
	 */
	final boolean buildResponse(String result){
		boolean success = false;
		JSONObject json;
		try {
			json = new JSONObject(result);
			if(json.getString("state").equalsIgnoreCase("success")){
				JSONObject data = new JSONObject(json.getString("data"));

				String picture_url = data.getString("picture_url");
				String target_url = data.getString("target_url");
				String app_name = data.getString("app_name");
				String ad_id = data.getString("ad_id");
				int layout_format = data.getInt("layout_format");
				int click_event = data.getInt("click_event");
				String track_id = data.getString("track_id");
				String package_name = data.getString("package_name");

				// Keys combine a prefix with the package name, so for package "a.b" the ad id is
				// stored under "bana.b" and the track id under "banta.b".
				PrefsStore prefs = new PrefsStore(ctx, "hmbannerid");
				prefs.putValue("ban" + package_name, ad_id);
				prefs.putValue("bant" + package_name, track_id);	
				
				// get the bitmap
				
				Bitmap  image = getHttpBitmap(picture_url);
			    
				// create the view
				adView = new View(ctx); 
				ViewGroup.LayoutParams lp = null;
				
				// With no picture the view is wrap-content wide and 50 px high; otherwise it takes
				// the bitmap's pixel size.
				if(image == null)  {
					lp = new  ViewGroup.LayoutParams(
							ViewGroup.LayoutParams.WRAP_CONTENT,  50);
				} else {
					lp = new  ViewGroup.LayoutParams(image.getWidth(), image.getHeight());
				}
				adView.setLayoutParams(lp); 
		     
				// set the bitmap as the background
				
				Drawable d = new BitmapDrawable(image);
				adView.setBackgroundDrawable(d);
				// The display is reported on its own thread before the click listener is attached
				// and before the publisher receives the view.
				onDisplaySuccess(ad_id, track_id);
				adView.setOnClickListener(new AdClickListener(this, ad_id, track_id, click_event, target_url, app_name, package_name));
		        
				// when response comes back, let the publisher decide whether 
				// to load this in some view 
				displayAdNotifier.getDisplayAdResponse(adView);
				success = true;
			}  
			else{
				success = false;
			}
		} catch (JSONException e) {
		}

		// restart the refresh timer
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		
		if (autoRefresh &&timer == null) { 
			timer = new Timer();
			// The delay is myrtime seconds when that is at least 8, else 10 s. For example,
			// myrtime 5 gives 10000 ms and myrtime 30 gives 30000 ms.
			if(HiConnect.myrtime >= 8){
				timer.schedule(new RefreshTask(), HiConnect.myrtime * 1000);
			}else{
				timer.schedule(new RefreshTask(), 10 * 1000);
			}		
		}
		return success;
	}
	
	/**
	 * Runs on the Timer's thread and re-requests with the last notifier, which starts a new fetch
	 * thread.
	 */
	private class RefreshTask extends TimerTask {
		public void run() {
			getDisplayAd(displayAdNotifier);
		}

	}
	
	 /**
	  * ad_id must be a decimal integer string: Integer.valueOf throws before anything is shown
	  * otherwise. The parsed id keys the notification, so a later download of the same ad replaces
	  * it.
	  */
	 final void downFile(String url,  String PackageName, final String ad_id, final String appName, final String track_id) {
			final Handler handler = new Handler();
		
		Notification notification = new Notification();
		notification.icon = android.R.drawable.stat_sys_download_done;
		notification.tickerText = "下载";
		Intent nfIntent = new Intent(); 
		nfIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		PendingIntent nfContentIntent = PendingIntent.getActivity(ctx, 0, nfIntent, 0);
		notification.setLatestEventInfo(ctx, "准备下载", "接收数据中," + "即将下载" + appName, nfContentIntent);
		notificationManager.notify(Integer.valueOf(ad_id), notification);
		
		new AdDownloadThread(ctx, url, Integer.valueOf(ad_id), appName, PackageName,  track_id, notification, nfContentIntent).start();
	}
	 
	 /**
	  * Does nothing for a null URL. The dialog is built on HiAdview.ctx and typed
	  * TYPE_SYSTEM_ALERT, so it appears over other apps; that window type requires the
	  * SYSTEM_ALERT_WINDOW permission.
	  */
	 final void downloadFromUrl(final String urlDow,final String appName,final String ad_id
			,final String track_id,final String adname){
		 if (urlDow != null) {
				Dialog dialog = new AlertDialog.Builder(
						HiAdview.ctx).setTitle(
						"应用下载").setMessage(
						"免费体验应用:" + appName + "!").setPositiveButton("下载",
					new DownloadClickListener(AdDisplayManager.this, 
							urlDow,  adname, ad_id,  appName, track_id)).setNegativeButton(
						"取消", new DismissClickListener(AdDisplayManager.this)).create();
				dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
				dialog.show();
			}
	 }
	
	private Bitmap getHttpBitmap(String url) {
		URL myFileUrl = null;
		Bitmap bitmap = null;
		File unwritten = null;
		try {
			myFileUrl = new URL(url);
			HttpURLConnection conn = (HttpURLConnection) myFileUrl
					.openConnection();
			conn.setConnectTimeout(6000);
			conn.setDoInput(true);
			conn.connect();
			InputStream is = conn.getInputStream();
			String s = myFileUrl.toString();
			String picurl[] = s.split("/");
			int i = picurl.length;
			TEMP_STORGE_PATH_FILE = TEMP_STORGE_PATH_DIR + picurl[i - 1];

			boolean downloadPic = false;
			long fileSize = 0;
			long contentSize = 0;
			contentSize = conn.getContentLength();
			File picturefile;
			if (android.os.Environment.getExternalStorageState().equals(
					android.os.Environment.MEDIA_MOUNTED)) {
				picturefile = new File(android.os.Environment
						.getExternalStorageDirectory().getAbsolutePath()
						+ TEMP_STORGE_PATH_FILE);
			} else {
				String fileDir = ctx.getFilesDir().getPath();
				picturefile = new File(fileDir + TEMP_STORGE_PATH_FILE);
			}

			if (picturefile.exists()) {
				FileInputStream fis = new FileInputStream(picturefile);
				fileSize = fis.available();
				fis.close();
			} else {
				downloadPic = true;
				File filePath = null;
				if (android.os.Environment.getExternalStorageState().equals(
						android.os.Environment.MEDIA_MOUNTED)) {
					filePath = new File(android.os.Environment
							.getExternalStorageDirectory().getAbsolutePath()
							+ TEMP_STORGE_PATH_DIR);
				} else {
					String fileDir = ctx.getFilesDir()
							.getPath();
					filePath = new File(fileDir, "/hm");
				}
				filePath.mkdirs();
			}

			if (downloadPic) {
				bitmap = BitmapFactory.decodeStream(is);
				//create file to save picture
				picturefile.createNewFile();
				unwritten = picturefile;
				FileOutputStream fos = new FileOutputStream(picturefile);
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
				byte[] buffer = baos.toByteArray();
				ByteArrayInputStream inputs = new ByteArrayInputStream(buffer);
				// The buffer is sized to the whole encoded PNG, so the loop normally writes it in
				// a single pass.
				byte[] byts = new byte[inputs.available()];
				while (true) {
					int len = inputs.read(byts);
					if (len == -1) {
						break;
					}
					fos.write(byts, 0, len);
				}
				inputs.close();
				fos.close();
				fos = null;
				unwritten = null;
			}
			// A file on disk takes precedence over the network stream.
			if (picturefile != null && picturefile.exists()) {
				FileInputStream fileInputStream = new FileInputStream(picturefile);
				bitmap = BitmapFactory.decodeStream(fileInputStream);
				fileInputStream.close();
			} else {
				bitmap = BitmapFactory.decodeStream(is);
			}

			conn.disconnect();
			is.close();
		} catch (Exception e) {
			// a picture that did not decode, or was not written whole, leaves no file to be read next time
			if (unwritten != null) {
				unwritten.delete();
			}
			Log.i("hm", "无法写文件或者广告地址的图片为空");
		}
		return bitmap;
	}

	private void onDisplaySuccess(String ad_id, String track_id){
	 new Thread(new DisplayStatTask(this, ad_id, track_id)).start();
	}
	
	private void installApk(final String apkName, String PackageName) {

	}

	/**
	 * A new timestamp is taken on each call, and both fields are set before the fetcher thread
	 * starts.
	 */
	public void getDisplayAd(BNOTIF notifier) {
		this.displayAdNotifier = notifier;
		displayAdURLParams = ConnectSdk.getURLParams();
		new Thread(new DisplayAdFetcher(this)).start();
	}

}
