/*
 * Broadcast receiver that launches a newly added package only when the hmbannerid store has an
 * entry under "ban" plus its name. Other broadcasts, unmarked packages and apps without a launch
 * intent are ignored. The launch uses the context given at construction, with the new-task flag.
 */
package com.android.adsdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 广告条应用安装完成: launches a newly added app that a banner brought.
 */
final class PackageAddedReceiver extends BroadcastReceiver {
	private final Context context;

	PackageAddedReceiver(Context context) {
		this.context = context;
	}

	@Override
	public final void onReceive(Context receiverContext, Intent intent) {
		if (!Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction())) {
			return;
		}
		String packageName = intent.getData().getSchemeSpecificPart();
		if (new PrefsStore(context, "hmbannerid").getValue("ban" + packageName) == null) {
			return;
		}
		Intent appIntent = context.getPackageManager().getLaunchIntentForPackage(packageName);
		if (appIntent != null) {
			appIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(appIntent);
		}
	}
}
