/*
 * Routes requests, each named by a method string with JSON parameters, to native actions.
 * "download" does one of three things: launches an installed app and reports an activation; opens
 * an already downloaded APK and then reports or polls for its install; or starts a download with a
 * notification. "checkstate" returns each ad's state as JSON, and "backPage" and "backPage1" step
 * back or finish the activity. Page updates go through the activity's webViewUpdater as messages.
 * Progress is kept in the "hmads", "hmAppStats", "hminsan" and "hmactan" preference stores.
 */
package com.android.adsdk;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Message;
import android.util.Log;

import java.io.File;
import java.util.Iterator;
import java.util.Timer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WallBoardJavaScriptInterface {
	/**
	 * The request fields start empty or zero until a "download" request fills them.
	 */
	protected WallBoardJavaScriptInterface(HiActivity activity)
	{
		this.activity = activity;
		
		this.yiInterface = "WallBoardJavaScriptInterfaceNow";
		this.pBar = null;
		this.appName = "";
		this.mAppId = "";
		this.mPoint = 0;
		this.mPackage_name = "";
		this.installPoint = 0;
		this.activePoint = 0;
		this.announcetext ="";
	}
	
	final HiActivity activity;
	final String yiInterface;
	/**
	 * These fields hold the values of the most recent "download" request; openApk and the announce
	 * methods read them.
	 */
	private String appName;
	String mAppId;
	private int mPoint;
	private String mPackage_name;
	private String mtrack_id;
	private int installPoint;
	private int activePoint;
	private String announcetext;
	ProgressDialog pBar;
	Timer timer4;
	/**
	 * Reports on a new thread with mAppId parsed as an integer, so the id always comes from the
	 * latest download request.
	 */
	private void announceActivated(final int actcount, final String atrack_id){
		final Thread myactivethreadnow = new Thread(new ActivatedStatTask(activity, Integer.valueOf(mAppId), actcount, atrack_id));
		myactivethreadnow.start();
	}
	
	/**
	 * Reports an install to the stat endpoint. On a "success" state it records "1" under the ad's
	 * "anins" key, so dispatch will not announce this ad again. It forwards the returned point
	 * count to the notifier only when return_point is "true". Any missing key or parse error is
	 * caught and logged, and then nothing is recorded.
	 */
	private void announceInstalled(final int point, final String trackId){
		try {
			String params = activity.oconnectURLParams;
			
			String urlParams = "http://sdk.offerwall.example/api/sdk/wallboard/stat/installed?";
			
			// Example: base params "p=1", ad 12 and track t9 give "p=1&ad_id=12&&track_id=t9&". A
			// null base becomes the text "null".
			params = new StringBuilder(String.valueOf(params))
					.append("&ad_id=").append(mAppId)
					.append("&&track_id=").append(trackId)
					.append("&").toString();
			
			String a_path = ServerConnect.connectToURL(urlParams,
					params);
			if (a_path != null) {
				JSONObject json_it = new JSONObject(a_path);
				// state and data are both read before state is tested, so a response without a
				// data object fails even when its state is "error".
				String states = json_it.getString("state");
				JSONObject json_data = new JSONObject(
						json_it.getString("data"));
				String return_point = json_data
						.getString("return_point");
				int myPoint = json_data.getInt("point");
				if (states.equalsIgnoreCase("success")) {
					new PrefsStore(activity,
							"hminsan").putValue(
							mAppId + "anins",
							"1");
					new PrefsStore(activity,
							"hminsan").putValue(
							mAppId + "anins",
							"1");
					if (return_point.equalsIgnoreCase("true")) {
						if (activity.hmNotifier != null) {
							activity.hmNotifier
									.getUpdatePoints(myPoint);
						}
					}
					else {
						Log.i("安装积分奖励", "无需奖励 ");
					}
				} else if (states.equalsIgnoreCase("error")) {
				}
			}
		} catch (Exception e) {
			Log.i("hm", "通知安装时出现错误");
		}
	}
	
	/**
	 * getPackageInfo throws NameNotFoundException for a package that is not installed, which is
	 * mapped to false. When the package is installed and the web view exists, the page is also
	 * told to show the ad as state 1.
	 */
	private boolean checkExists(String pkg, String adid){
		boolean isInstalled = false;
		PackageInfo pInfo;
		PackageManager pm = activity.getPackageManager();
		try {
			pInfo = pm.getPackageInfo(pkg, 0);
		} catch (PackageManager.NameNotFoundException e) {
			pInfo = null;
		}
		if (pInfo != null) {
			if (HiActivity.webView != null) {
				Message msgTopUpdate = new Message();
				msgTopUpdate.what = 0;
				String strJavascript = "javascript:updateState("
						+ adid + ", 1)";
				msgTopUpdate.obj = strJavascript;
				activity.webViewUpdater.sendMessage(msgTopUpdate);
			}
			isInstalled = true;
		}
		return isInstalled;					
	}
	
	/**
	 * Posts a "preparing download" notification whose id is the numeric ad id. It then hands the
	 * same notification and pending intent to an InstallDownloadThread. A non-numeric ad id throws
	 * NumberFormatException, which the JSONException handler in dispatch does not catch.
	 */
	private void downFile(final String url, final String adId,
			final String appName, final int point,
			final String packageName, final int installPoint,
			final int activepoint, final String ATRACK_ID) {
		
		new Timer();

		final Notification notify = new Notification();
		notify.icon = android.R.drawable.stat_sys_download_done;
		notify.tickerText = "下载";
		Intent notifyIntent = new Intent();

		notifyIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		PendingIntent pendingIntent = PendingIntent.getActivity(activity, 0,
				notifyIntent, 0);

		notify.setLatestEventInfo(activity, "准备下载", "接收数据中,即将下载" + appName,
				pendingIntent);
		int idi = Integer.valueOf(adId).intValue();
		activity.notificationManager.notify(idi, notify);

		Thread apkDownloadThreadCount = new InstallDownloadThread(activity, url,
				Integer.valueOf(adId).intValue(), appName, packageName,
				installPoint, ATRACK_ID,
			    notify,
			    pendingIntent);
		apkDownloadThreadCount.start();

	}
	
	/**
	 * Example: appName "Foo" maps to <external storage>/hm/Foo.apk. Only the file's existence is
	 * checked; dispatch uses the "hmAppStats" times to tell whether the download has finished.
	 */
	private boolean fileExists(String appName) {
		File file = new File(
				Environment.getExternalStorageDirectory(),
				"/hm/" + appName + ".apk");
		if (file.exists())
			return true;
		return false;
	}
	
	/**
	 * Uses the appName field, so dispatch must have set it from a download request first.
	 */
	private void openApk() {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setDataAndType(
				Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "/hm/" + appName + ".apk")),
				"application/vnd.android.package-archive");
		activity.startActivity(intent);
	}
	/**
	 * Does nothing when the package has no launch intent.
	 */
	private void runApp(String pkg){
		Intent appIntent = activity.getPackageManager()
				.getLaunchIntentForPackage(pkg);
		if (appIntent != null) {
			appIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			activity.startActivity(appIntent);
		}
	}
	
	/**
	 * Returns a JSON string only for a successful "checkstate". Every other method, an unknown
	 * method and any parse error return null.
	 */
	public final String dispatch(String request_methods, String request_params) {
		// String.valueOf turns a null method into "null", so the comparisons below never throw.
		String message=String.valueOf(request_methods);
		if (message
				.equalsIgnoreCase("download")) {
			try {
				// Every key read here is required. A missing one jumps to the catch, leaving
				// earlier fields updated and nothing else done. Only the first "active" value is
				// used.
				JSONObject json = new JSONObject(request_params);
				JSONObject jsonSteps = new JSONObject(json
						.getString("steps_point"));
				String downloadUrl = json.getString("download_url");
				appName = json.getString("app_name");
				mPackage_name = json.getString("package_name");
				mtrack_id = json.getString("track_id");
				mAppId = json.getString("ad_id");
				mPoint = json.getInt("point");
				installPoint = jsonSteps.getInt("install");
				JSONArray array = jsonSteps.getJSONArray("active");
				activePoint = array.getInt(0);
				
				announcetext = "" + json.getString("tips_text");
				
            	// The raw request is saved under the package name. WallPackageReceiver later reads
            	// it to recover the ad id, track id and tips when that package is installed.
            	new PrefsStore(this.activity, "hmads").putValue(mPackage_name, request_params);
				
				boolean isIn = checkExists(mPackage_name, mAppId);
				
				if( !isIn )
				{
					// The app is not installed and there is no APK on storage, so a fresh download
					// starts.
					if ( !fileExists(appName) ) {

						downFile(downloadUrl, mAppId, appName, mPoint,
								mPackage_name, installPoint, activePoint,
								mtrack_id);
					} else {
						
						PrefsStore appStats = new PrefsStore(
								activity, "hmAppStats");
						// this finish time is the placeholder of a download that has not completed
						if (appStats.getLong(appName + "dFinishTime") == PrefsStore.ABSENT_TIME)
						{
							long now = System
									.currentTimeMillis();
							// Example: a download started 30000 ms ago posts the
							// duplicate-download notice. One started 60000 ms ago counts as
							// stalled and is downloaded again.
							if( now - appStats.getLong(appName + "dStart") > 50000 )
							{
								downFile(downloadUrl, mAppId, appName,
										mPoint, mPackage_name,
										installPoint, activePoint, mtrack_id);    
							}
							else
							{
								activity.mainHandler.post(activity.mDuplicateDownload);
							}

						} else {
							// The timer is used only when the install is not yet seen; otherwise
							// it is cancelled unused.
							Timer timer2 = new Timer();

							// The finished APK is handed to the package installer before the
							// install check below.
							openApk();


							boolean installed = checkExists(
									mPackage_name, mAppId);
							
							if (installed) {
								
								if (HiActivity.webView != null) {
									Message msgTopUpdate = new Message();
									msgTopUpdate.what = 0;
									String strJavascript = "javascript:updateState("
											+ mAppId + ", 1)";
									msgTopUpdate.obj = strJavascript;
									activity.webViewUpdater.sendMessage(msgTopUpdate);
								}
								
								// A null value means the install was never announced; "1" means it
								// was, and then nothing more is sent.
								String announced = new PrefsStore(activity, "hminsan").getValue(mAppId + "anins");
								
								if(announced == null)
								{
									announceInstalled(installPoint, mtrack_id);
								}
								else if( announced.equalsIgnoreCase("1") )
								{
								}
								
								timer2.cancel();
							} else {
								// InstallApkCheck gets the timer and runs first after 5 seconds,
								// then every 20 seconds.
								timer2.schedule(
										new InstallApkCheck(activity, appName, mPackage_name, mAppId, installPoint,
												timer2, mtrack_id),
										5 * 1000, 20 * 1000);
							}
						}
					}
				} else {
					// The app is already installed: it is launched, the tips text is shown as a
					// toast (code 3), the ad is marked state 1, and an activation is reported
					// under the same 20-second limit used by WallActiveCheckTask.
					runApp(mPackage_name);

					Message msgTopUpdate = new Message();
					msgTopUpdate.what = 3;
					msgTopUpdate.obj = "" + announcetext;
					
					activity.webViewUpdater.sendMessage(msgTopUpdate);
	                
					PrefsStore acti = new PrefsStore(activity, "hmactan");
					int actint = acti.getInt(mAppId + "actcount");
					long timems = acti.getLong(mAppId + "acttime");
                    
					if (HiActivity.webView != null) {
						Message stateMessage = new Message();
						stateMessage.what = 0;
						String script = "javascript:updateState("
								+ mAppId + ", 1)";
						stateMessage.obj = script;
						activity.webViewUpdater.sendMessage(stateMessage);
					}
					long timemsnow = System.currentTimeMillis();
					// Example: a last report at 50000 ms and now 65000 ms gives 15000, so no
					// report; at 70000 ms it reports and stores the new time.
					if (timemsnow - timems >= 20000)
					{

						new PrefsStore(activity, "hmactan")
								.putLong(mAppId + "acttime",
										System.currentTimeMillis());
						announceActivated(actint, mtrack_id);
					}
				}
			} catch (JSONException e) {
				Log.i("download解析", "json错误");
			}
		} else if (message.equalsIgnoreCase(
				"backPage1")) {
			// Finishes the activity without changing pageState.
			activity.finish();
		} else if(message.equalsIgnoreCase(
				"checkstate")){
			// state: 0 not downloaded, 1 installed, 2 downloaded, 3 downloading
			JSONObject states = new JSONObject();
			try {
				JSONObject json = new JSONObject(request_params);
				// Each top-level value must be an ad object. Results are keyed by ad id rather
				// than by the input key, so two entries with one ad id keep only the last.
				Iterator<String> iterator= json.keys();
				while(iterator.hasNext()){
	                    String key=iterator.next();
	                    JSONObject JProvider = new JSONObject(json.getString(key));
	                    // package_name and app_name must be JSON strings or a ClassCastException
	                    // is thrown; ad_id may be any type because it is joined to text.
	                    String packageName = (String) JProvider.get("package_name");
	                    String adId = "" + JProvider.get("ad_id");
	                    String appName = (String) JProvider.get("app_name");
	                    
	                    PackageInfo pInfo;
	                    PackageManager pm = activity.getPackageManager();
	            		try {
	            			pInfo = pm.getPackageInfo(packageName, 0);
	            		} catch (PackageManager.NameNotFoundException e) {
	            			pInfo = null;
	            		}
	            		if (pInfo != null) {
	            			JProvider.put("state", "1");
	            			states.put(""+adId, JProvider);
	            		}else{
	            			if(!fileExists(appName))
	                		{
	            				JProvider.put("state", "0");
	            				states.put(""+adId, JProvider);
	                		}
	            			else
	            			{
	            				PrefsStore appStats = new PrefsStore(activity, "hmAppStats");
								if (appStats.getLong(appName + "dFinishTime") == PrefsStore.ABSENT_TIME)
								{
									long now = System
											.currentTimeMillis();
									// The same 50-second rule as in "download": an older
									// unfinished download reports 0, a recent one 3. Example: an
									// app "Foo" with its APK present and a finish time stored
									// gives {"7":{...,"state":"2"}} for ad 7.
									if( now - appStats.getLong(appName + "dStart") > 50000 )
									{
										JProvider.put("state", "0");
	            				        states.put(""+adId, JProvider);  
									}
									else
									{
										JProvider.put("state", "3");
	            				        states.put(""+adId, JProvider);  
									}
									
								}else{
									JProvider.put("state", "2");
            				        states.put(""+adId, JProvider);  
								}
	            			}
	            		}
				}
				// On a JSONException the partial result is dropped and the method falls through to
				// return null.
				return states.toString();
			}catch(JSONException e){
				
			}			
		} 
		else if( message.equalsIgnoreCase("backPage")) 
		{			
			try
			{
				JSONObject json = new JSONObject(request_params);
				
				// The "list" level sets pageState 0 and finishes the activity. Any other level
				// sets pageState 1 and sends code 1, which moves the web view back one page.
				String a = String.valueOf(json.getString("page_level"));
				if( a.equalsIgnoreCase("list") )
				{
					activity.pageState = 0;
					activity.finish();
				}
				else
				{
					activity.pageState = 1;
					
					Message stateMessage = new Message();
					stateMessage.what = 1;
					stateMessage.obj = "nothing";
					activity.webViewUpdater.sendMessage(stateMessage);
				}
			}
			catch(JSONException e)
			{

			}
		}  
		return null;
	}
	
	
}
