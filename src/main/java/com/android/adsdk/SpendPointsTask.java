/*
 * Sends a spend of the owner's pointsToSpend to the server. If the request fails, the amount is
 * added to a stored unsent total. Either that failure or a rejected response is reported to the
 * notifier.
 */
package com.android.adsdk;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 消费积分; a spend that could not be sent is kept for the next connect.
 */
final class SpendPointsTask implements Runnable {
	final HmOffers owner;

	SpendPointsTask(HmOffers owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		String response = ServerConnect.connectToURL(
				"http://exp.adserver.example/api/sdk/wallboard/point/spend?",
				ConnectSdk.getURLParams() + "&point=" + owner.pointsToSpend + "&");
		if (response == null) {
			SharedPreferences prefs = HmOffers.context.getSharedPreferences("hmPointsPrefrences",
					Context.MODE_PRIVATE);
			// Example: a stored 30 plus a failed spend of "20" stores 50. pointsToSpend must parse
			// as an integer, or run throws NumberFormatException.
			int unsent = prefs.getInt("hmOfPNeedtoann", 0) + Integer.parseInt(owner.pointsToSpend);
			prefs.edit().putInt("hmOfPNeedtoann", unsent).commit();
			HmOffers.hmNotifier.getUpdatePointsFailed("消费积分失败");
		} else if (!owner.handleGetPointsResponse(response)) {
			HmOffers.hmNotifier.getUpdatePointsFailed("消费积分失败");
		}
	}
}
