package com.android.adsdk;

import android.content.DialogInterface;
import android.os.Looper;

/**
 * Ends the prompting thread's looper once the update prompt is gone.
 */
final class LooperQuitListener implements DialogInterface.OnDismissListener {
	final HmOffers owner;
	private final Looper looper;

	LooperQuitListener(HmOffers owner, Looper looper) {
		this.owner = owner;
		this.looper = looper;
	}

	@Override
	public final void onDismiss(DialogInterface dialog) {
		looper.quit();
	}
}
