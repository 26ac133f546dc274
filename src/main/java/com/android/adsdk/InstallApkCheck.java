/*
 * Polls for an offer-wall app after its apk has been handed to the installer, and each timer run
 * checks whether the package is installed. Once it is, run starts a second timer with
 * InstallActivationCheckTask, updates the wall page, removes an apk kept in internal storage and
 * reports the install, with the hminsan store letting it skip repeat reports. checkRun and
 * announceActivated serve that activation task. The activity's connect parameters, webViewUpdater
 * and hmNotifier are shared with HiActivity.
 */
package com.android.adsdk;

import android.app.ActivityManager;
import android.app.ActivityManager.RecentTaskInfo;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Environment;
import android.os.Message;
import android.util.Log;

import java.io.File;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

public class InstallApkCheck extends TimerTask {
	final HiActivity activity;
	
	public InstallApkCheck(HiActivity activity, String appName,String packageName,String adId, int activePoint, Timer timer, String trackId) {
		this.activity = activity;
		
		this.packageName = packageName;
		this.adId = adId;
		point = activePoint;
		exited = false;
		this.timer = timer;
		this.trackId = trackId;
		this.appName = appName;
	}
	
	private Timer timer;

	/**
	 * InstallActivationCheckTask reads these fields directly, because run passes this task to it.
	 */
	String packageName;
	String adId;
	int point;
	String trackId;
	String appName;
	
	
	/**
	 * getPackageInfo with no flags throws NameNotFoundException for an absent package, and that is
	 * taken to mean not installed.
	 */
	private boolean checkExists(String pkg){
		boolean isInstalled = false;
		PackageInfo pInfo;
		PackageManager pm = activity.getPackageManager();
		try {
			pInfo = pm.getPackageInfo(pkg, 0);
		} catch (PackageManager.NameNotFoundException e) {
			pInfo = null;
		}
		if (pInfo != null) {
			isInstalled = true;
		}
		return isInstalled;
	}
	
	/**
	 * On a success reply it stores "1" under adId plus "anins" so later runs skip the report, and
	 * it passes the returned point total to the listener only when return_point is "true". point
	 * and return_point are read before state is checked, so a reply without them, error or not,
	 * ends in the empty catch.
	 */
	private void announceInstalled(){
		try {
			String params = activity.oconnectURLParams;
			
			String urlParams = "http://sdk.offerwall.example/api/sdk/wallboard/stat/installed?";
			
			params = new StringBuilder(String.valueOf(params))
					.append("&ad_id=").append(adId)
					.append("&track_id=").append(trackId)
					.append("&").toString();
			
			String a_path = ServerConnect.connectToURL(urlParams,
					params);
			if (a_path != null) {
				JSONObject json_it = new JSONObject(a_path);
				String states = json_it.getString("state");
				JSONObject json_data = new JSONObject(
						json_it.getString("data"));
				String return_point = json_data
						.getString("return_point");
				int myPoint = json_data.getInt("point");
				if (states.equalsIgnoreCase("success")) {
					new PrefsStore(activity,
							"hminsan").putValue(
							adId + "anins",
							"1");
					if (return_point.equalsIgnoreCase("true")) {
						if (activity.hmNotifier != null) {
							activity.hmNotifier
									.getUpdatePoints(myPoint);
						}
					}
				} else if (states.equalsIgnoreCase("error")) {
				}
				// a reply that parses ends the checks; without one the next check announces again
				if( timer != null )
				{
					timer.cancel();
				}
			}
		} catch (Exception e) {
		}		
	}
	
	/**
	 * Runs the activation report on a new thread, so the timer thread that calls it does not wait
	 * on the network.
	 */
	protected void announceActivated(final int point, final String adid, final String adname, final int activepoint, final int actcount, final String atrack_id){
		final Thread myactivethreadnow = new Thread(new ActivatedStatTask(activity, point, actcount, atrack_id));
		myactivethreadnow.start();
		
	}
	
	
	/**
	 * Scans up to 64 recent tasks, resolving each base intent to its package and comparing names
	 * case-insensitively. Without the GET_TASKS permission it posts a toast to the main thread,
	 * logs the problem and answers false.
	 */
	protected boolean checkRun(String packageName) {
		boolean isRun = false;
		ActivityManager mActivityManger = (ActivityManager)activity.getSystemService(Context.ACTIVITY_SERVICE);
		PackageManager mPackageManager = activity.getPackageManager();
		try {
			List<ActivityManager.RecentTaskInfo> mRecentTaskInfos = mActivityManger.getRecentTasks(64, 0);
			for (RecentTaskInfo amRecentTaskInfo : mRecentTaskInfos) {
				ResolveInfo resolveInfo = mPackageManager.resolveActivity(amRecentTaskInfo.baseIntent, 0);
				if (resolveInfo != null) {
					String pkgName = resolveInfo.activityInfo.packageName;
					int taskId = amRecentTaskInfo.id;
					if (pkgName.equalsIgnoreCase(packageName)) {
						isRun = true;
						return isRun;
					}
				}
			}
		} catch (SecurityException ex) {
			activity.mainHandler.post(new MissingPermissionToastTask(activity.getApplicationContext()));
			Log.e("hm", "权限缺失，请在AndroidManifest.xml中添加：android.permission.GET_TASKS");
		}
		return isRun;
	}
	
	private boolean exited ;
	
	@Override
	public void run() {
		// Every run that finds the package starts a new activation timer, first after 3 s and then
		// every 10 s, until this task's own timer is cancelled.
		if (!exited && checkExists(packageName)) {
			Timer activationTimer = new Timer();
			activationTimer.schedule(new InstallActivationCheckTask(this, activationTimer), 3000, 10000);

			if (HiActivity.webView != null) {
				Message msgTopUpdate = new Message();
				msgTopUpdate.what = 0;
				String script = "javascript:updateState("
						+ adId + ", 1)";
				msgTopUpdate.obj = script;
				activity.webViewUpdater.sendMessage(msgTopUpdate);
			}		

			// without external storage the apk was kept in internal storage; remove it once installed
			if (!Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED)) {
				// This path is built from activity.apkDirectory and the app name.
				File apkFile = new File(activity.apkDirectory + File.separator + appName + ".apk");
				apkFile.delete();

			}
			
			// null means the install was never reported, and "1" means it was, so the timer stops
			// without another report. Any other value leaves the timer running.
			String isAnnouncedInstall = new PrefsStore(activity, "hminsan").getValue(adId + "anins");
			if(isAnnouncedInstall == null  )
			{
				announceInstalled();
			}
			else if(isAnnouncedInstall.equalsIgnoreCase("1"))
			{
				if( timer != null )
				{
					timer.cancel();
				}
			}
			
		}
	
	}

	
}
