package com.android.adsdk;

import android.view.View;

/**
 * 关闭插屏: from the close control, or posted to the main thread.
 */
final class PopUpCloser implements View.OnClickListener, Runnable {
	final PopUpDialog owner;

	PopUpCloser(PopUpDialog owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View view) {
		run();
	}

	@Override
	public final void run() {
		HiConnect.canceldialog();
	}
}
