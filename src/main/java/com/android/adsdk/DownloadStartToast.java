/*
 * Runnable that shows a long toast on the owner's context saying the app download has started.
 */
package com.android.adsdk;

import android.widget.Toast;

final class DownloadStartToast implements Runnable {
	final AdDownloadThread owner;

	DownloadStartToast(AdDownloadThread owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		Toast.makeText(owner.context, "应用已经开始下载", Toast.LENGTH_LONG).show();
	}
}
