/*
 * Background task that asks the server to award owner.pointsToAward points. A missing reply, or
 * one that handleGetPointsResponse rejects, sends the listener a failure message.
 */
package com.android.adsdk;

/**
 * 奖励积分
 */
final class AwardPointsTask implements Runnable {
	final HmOffers owner;

	AwardPointsTask(HmOffers owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		String response = ServerConnect.connectToURL(
				"http://exp.adserver.example/api/sdk/wallboard/point/award?",
				ConnectSdk.getURLParams() + "&point=" + owner.pointsToAward + "&");
		if (response == null || !owner.handleGetPointsResponse(response)) {
			HmOffers.hmNotifier.getUpdatePointsFailed("奖励积分失败");
		}
	}
}
