package com.android.adsdk;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * 更新: opens the new version's download URL.
 */
final class UpdateViewListener implements DialogInterface.OnClickListener {
	final HmOs owner;
	private final String downloadUrl;

	UpdateViewListener(HmOs owner, String downloadUrl) {
		this.owner = owner;
		this.downloadUrl = downloadUrl;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(downloadUrl));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		HmOs.context.startActivity(intent);
	}
}
