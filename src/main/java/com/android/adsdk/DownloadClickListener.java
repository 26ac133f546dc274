/*
 * Dialog button listener that starts an ad app download by passing its stored URL, save path, file
 * name, app name and app id to the owner's downFile.
 */
package com.android.adsdk;

import android.content.DialogInterface;

/**
 * 下载广告
 */
final class DownloadClickListener implements DialogInterface.OnClickListener {
	private final String downloadUrl;
	private final String savePath;
	private final String fileName;
	private final String appName;
	private final String appId;
	final AdDisplayManager owner;

	DownloadClickListener(AdDisplayManager owner, String downloadUrl,
			String savePath, String fileName, String appName, String appId) {
		this.owner = owner;
		this.downloadUrl = downloadUrl;
		this.savePath = savePath;
		this.fileName = fileName;
		this.appName = appName;
		this.appId = appId;
	}

	@Override
	public final void onClick(DialogInterface dialog,
			int which) {
		// The dialog's which argument is ignored, so the same download starts whichever button
		// this listener is attached to.
		owner.downFile(downloadUrl, savePath, fileName, appName, appId);
	}
}
