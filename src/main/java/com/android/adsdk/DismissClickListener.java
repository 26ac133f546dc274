/*
 * Dialog button listener whose onClick is empty, so pressing it has no effect beyond the dialog's
 * own handling.
 */
package com.android.adsdk;

import android.content.DialogInterface;

/**
 * 取消下载
 */
final class DismissClickListener implements DialogInterface.OnClickListener {
	final AdDisplayManager owner;

	DismissClickListener(AdDisplayManager owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
	}
}
