package com.android.adsdk;

import android.widget.Toast;

final class DownloadStartToast implements Runnable {
	final Hds owner;

	DownloadStartToast(Hds owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		Toast.makeText(owner.mydownc, "应用已经开始下载", 1).show();
	}
}
