/*
 * TimerTask that requests a new display ad through the owner and then cancels and clears the
 * owner's timer, so each scheduled refresh fires once.
 */
package com.android.adsdk;

import java.util.TimerTask;

final class RefreshTask extends TimerTask {
	final AdDisplayManager owner;

	RefreshTask(AdDisplayManager owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		owner.getDisplayAd(owner.displayAdNotifier);

		// The timer is nulled after cancelling, so code that checks owner.timer can tell no
		// refresh is pending.
		if (owner.timer != null) {
			owner.timer.cancel();
			owner.timer = null;
		}
	}
}
