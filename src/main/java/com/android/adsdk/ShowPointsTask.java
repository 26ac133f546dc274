/*
 * Runs a point-balance query off the calling thread and reports failure to the notifier when the
 * request fails or the owner rejects the response.
 */
package com.android.adsdk;

/**
 * 查询积分
 */
final class ShowPointsTask implements Runnable {
	final HmOffers owner;

	ShowPointsTask(HmOffers owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		String response = ServerConnect.connectToURL(SdkConstants.QM_SERVICE_URL + SdkConstants.QM_GET_POINT_PATH + "?",
				ConnectSdk.getURLParams());
		if (response == null || !owner.handleGetPointsResponse(response)) {
			HmOffers.hmNotifier.getUpdatePointsFailed("查询积分失败");
		}
	}
}
