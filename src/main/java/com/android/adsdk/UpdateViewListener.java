/*
 * Dialog button listener that opens the stored download URL with an ACTION_VIEW intent through the
 * shared HmOffers context.
 */
package com.android.adsdk;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * 更新: opens the new version's download URL.
 */
final class UpdateViewListener implements DialogInterface.OnClickListener {
	final HmOffers owner;
	private final String downloadUrl;

	UpdateViewListener(HmOffers owner, String downloadUrl) {
		this.owner = owner;
		this.downloadUrl = downloadUrl;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(downloadUrl));
		// The flag lets the view be started from a context that is not an Activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		HmOffers.context.startActivity(intent);
	}
}
