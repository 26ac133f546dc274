/*
 * Reacts to package-installed broadcasts by first launching the new app. If the package has an
 * install flag of 1 and a saved download request in "hmads", it shows the request's tips toast. It
 * then reports an activation at once if the app appears among recent tasks, or else schedules
 * WallActiveCheckTask to poll for it. checkRun is shared with WallActiveCheckTask. The activation
 * time and count come from "hmactan" with the same 20-second limit used elsewhere.
 */
package com.android.adsdk;

import android.app.ActivityManager;
import android.app.ActivityManager.RecentTaskInfo;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Message;
import android.util.Log;

import java.util.List;
import java.util.Timer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WallPackageReceiver extends BroadcastReceiver {
	final HiActivity activity;
	
	public WallPackageReceiver(HiActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * onReceive passes the ad id as the first argument, and that becomes the ActivatedStatTask id
	 * together with the count and track id.
	 */
	private void announceActivated(final int point, final String adid, final String adname, final int activepoint, final int actcount, final String atrack_id){
		Thread myactivethreadnow = new Thread(new ActivatedStatTask(activity, point, actcount, atrack_id));
		myactivethreadnow.start();
	}

	/**
	 * Scans up to 64 recent tasks, resolves each base intent to its activity's package, and
	 * returns true on the first case-insensitive match. Without task permission it posts a notice
	 * toast, logs, and returns false.
	 */
	final boolean checkRun(String packageName) {
		boolean isRun = false;
		ActivityManager mActivityManger = (ActivityManager) this.activity.getSystemService(Context.ACTIVITY_SERVICE);
		PackageManager mPackageManager = this.activity.getPackageManager();
		try {
			List<ActivityManager.RecentTaskInfo> mRecentTaskInfos = mActivityManger.getRecentTasks(64, 0);
			for (RecentTaskInfo amRecentTaskInfo : mRecentTaskInfos) {
				ResolveInfo resolveInfo = mPackageManager
						.resolveActivity(amRecentTaskInfo.baseIntent, 0);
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
			this.activity.mainHandler.post(
					new MissingPermissionToastTask(this.activity.getApplicationContext()));
			Log.e("hm", "权限缺失，请在AndroidManifest.xml中添加：android.permission.GET_TASKS");
		}
		return isRun;	
	}
	
	
	
	@Override
	public void onReceive(Context context, Intent intent) {
		if(intent.getAction().equals(Intent.ACTION_PACKAGE_ADDED))
		{
			// strip the "package:" prefix of the data string
			String packageName=intent.getDataString().substring(8);
			PackageManager packageManager=context.getPackageManager();
			
			Intent appIntent=packageManager.getLaunchIntentForPackage(packageName);
			
			// Any newly installed package with a launch intent is started, whether or not the wall
			// offered it.
			if(appIntent!=null)
			{
				appIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(appIntent);
			}
			
			String pd = packageName;
			
			PrefsStore adsStore = new PrefsStore(this.activity, "hmads");
			
			String mylastproperties = adsStore.getValue( "" + pd);
			
			boolean hasLastProp = mylastproperties != null;
			
			
			int isAnnouncedInstall = adsStore.getInt("in" + pd);
			
			// Both the flag value 1 under "in" plus the package name and the saved request are
			// required; otherwise only the launch above happens.
			if(isAnnouncedInstall == 1 && hasLastProp)
			{
				int need_ad_id = 0;
				String need_app_name = null;
				String need_track_id = "";
				int need_active_points = 0;
				try
				{
					// A parse failure keeps whatever was read so far. Ad id 0 and a null name
					// remain the defaults, and processing continues with them.
					JSONObject json = new JSONObject(mylastproperties);
					need_ad_id = json.getInt("ad_id");
		            need_app_name = json.getString("app_name");
		            need_track_id = json.getString("track_id");
		            
		            String tipstext = json.getString("tips_text");
		            Message msgTopUpdate = new Message();
                	msgTopUpdate.what = 3;
      				msgTopUpdate.obj = "" + tipstext;
      				this.activity.webViewUpdater.sendMessage(msgTopUpdate);

		            JSONObject stepsPoint = new JSONObject(json.getString("steps_point"));
		            
					JSONArray array = stepsPoint.getJSONArray("active");
					need_active_points = array.getInt(0);


				}
				catch(JSONException e)
				{
					Log.i("hmofsactivity", "1002");
				}
				
				boolean isRunning = this.checkRun(packageName);
				// The app already shows among recent tasks, so its activation is handled at once
				// and any earlier poll timer is cancelled.
				if (isRunning) {
					PrefsStore acti = new PrefsStore(this.activity, "hmactan");
					int actint = acti.getInt(need_ad_id + "actcount");
					long timems = acti.getLong(need_ad_id + "acttime");

					if (HiActivity.webView != null) {
						Message msgTopUpdate = new Message();
						msgTopUpdate.what = 0;
						String strJavascript = "javascript:updateState("
								+ need_ad_id + ", 1)";
						msgTopUpdate.obj = strJavascript;
						this.activity.webViewUpdater.sendMessage(msgTopUpdate);
					}
					long timemsnow = System.currentTimeMillis();
					// Example: a last report at 100000 ms and a broadcast at 125000 ms gives
					// 25000, so the activation is reported and the new time stored.
					if (timemsnow - timems >= 20000)
					{
						PrefsStore activationStore = new PrefsStore(this.activity, "hmactan");
						activationStore.putLong(need_ad_id + "acttime", System.currentTimeMillis());

						announceActivated(need_ad_id, need_app_name,
								packageName, need_active_points,
								actint, need_track_id);
					}
					if (this.activity.activeCheckTimer != null) {
						this.activity.activeCheckTimer.cancel();
					}
				} else {
					// The new timer replaces the activity's field; its first check runs after 5
					// seconds, then every 20 seconds.
					this.activity.activeCheckTimer = new Timer();
					this.activity.activeCheckTimer.schedule(new WallActiveCheckTask(this, packageName, need_ad_id
							+ "", need_active_points, need_app_name,
							need_track_id), 5000, 20000);
				}
				
			}
			
		}
	}
	
	
	
	
}
