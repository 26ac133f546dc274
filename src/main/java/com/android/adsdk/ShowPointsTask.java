package com.android.adsdk;

/**
 * 查询积分
 */
final class ShowPointsTask implements Runnable {
	final HmOs owner;

	ShowPointsTask(HmOs owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		String response = Hbsce.connectToURL(Hbsm.QM_SERVICE_URL + Hbsm.QM_GET_POINT_PATH + "?",
				ConnectSdk.getURLParams());
		if (response == null || !owner.handleGetPointsResponse(response)) {
			HmOs.hmNotifier.getUpdatePointsFailed("查询积分失败");
		}
	}
}
