/*
 * TimerTask that polls whether an advertised package has been installed. Once it has, it sends one
 * install report for the ad and cancels its own timer. It then starts a BannerActivationCheckTask
 * on a new timer, first after 3 seconds and then every 10 seconds. isAppRunning checks the
 * recent-task list for a package.
 */
package com.android.adsdk;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

final class InstallCheckTask extends TimerTask {
	String appTitle;
	String adId;
	String trackId;
	/**
	 * The timer that schedules this task. run cancels it once the package is found.
	 */
	Timer timer;
	String urlParams;
	Context context;
	String packageName;

	public InstallCheckTask(Context context, String appTitle,
			String adId, String trackId, Timer timer,
			String packageName) {
		this.context = context;
		this.appTitle = appTitle;
		this.adId = adId;
		this.trackId = trackId;
		this.timer = timer;
		// The shared URL params are captured once at construction, so later changes to them are
		// not seen by this task.
		this.urlParams = ConnectSdk.getURLParams();
		this.packageName = packageName;
	}

	/**
	 * getPackageInfo throwing NameNotFoundException leaves packageInfo null, so a missing package
	 * returns false.
	 */
	private boolean isPackageInstalled(String packagename) {
		boolean isInstalled = false;
		PackageInfo packageInfo = null;
		try {
			packageInfo = context.getPackageManager().getPackageInfo(
					packagename, 0);
		} catch (PackageManager.NameNotFoundException e) {
		}
		if (packageInfo != null) {
			isInstalled = true;
		}
		return isInstalled;
	}

	@SuppressWarnings("deprecation")
	protected final boolean isAppRunning(String packageName) {
		ActivityManager activityManager = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		PackageManager pm = context.getPackageManager();
		try {
			// Only up to 64 recent tasks are scanned. Each base intent is resolved to an activity,
			// and its package name is compared without regard to case.
			List<ActivityManager.RecentTaskInfo> runningApps = activityManager.getRecentTasks(
					64, 0);
			for (ActivityManager.RecentTaskInfo runningAppProcess : runningApps) {
				ResolveInfo resolveInfo = pm.resolveActivity(
						runningAppProcess.baseIntent, 0);
				if (resolveInfo != null) {
					String runningPackage = resolveInfo.activityInfo.packageName;
					int id = runningAppProcess.id;
					if (runningPackage.equalsIgnoreCase(packageName)) {
						return true;
					}
				}
			}
		} catch (SecurityException e) {
			// Without the GET_TASKS permission a toast is posted to the main looper, since this
			// may run on a timer thread, and the method returns false.
			new Handler(Looper.getMainLooper()).post(
					new MissingPermissionToastTask(context.getApplicationContext()));
			Log.e("hm",
					"权限缺失，请在AndroidManifest.xml中添加：android.permission.GET_TASKS");
		}
		return false;
	}

	@Override
	public final void run() {
		// Until the package is installed each tick does nothing, so polling continues at the
		// schedule the caller chose.
		if (isPackageInstalled(packageName)) {
			try {
				String response = ServerConnect
						.connectToURL(
								"http://apt.adserver.example/api/sdk"
										+ SdkConstants.QM_INSTALLED_ANNOUNCE_PATH,
								urlParams + "&ad_id=" + adId + "&track_id="
										+ trackId + "&from=banner&");
				if (response != null) {
					JSONObject answer = new JSONObject(response);
					String state = answer.getString("state");
					if (!state.equalsIgnoreCase("success")) {
						if (state.equalsIgnoreCase("error")) {
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			timer.cancel();
			Timer activationTimer = new Timer();
			// The new task is given this instance, so it can read the context, ids, params and
			// package name held here.
			BannerActivationCheckTask activationCheck = new BannerActivationCheckTask(this, activationTimer);
			activationTimer.schedule(activationCheck, 3000L, 10000L);
		}
	}
}
