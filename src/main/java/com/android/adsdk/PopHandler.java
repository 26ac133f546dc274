/*
 * Handler that runs the owner's popUpRunnable on the handler's thread for every message, whatever
 * its code.
 */
package com.android.adsdk;

import android.os.Handler;
import android.os.Message;

/**
 * 插屏显示
 */
final class PopHandler extends Handler {
	final HiConnect owner;

	PopHandler(HiConnect owner) {
		this.owner = owner;
	}

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		owner.popUpRunnable.run();
	}
}
