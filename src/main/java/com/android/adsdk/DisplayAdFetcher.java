package com.android.adsdk;

/**
 * 获取广告条
 */
final class DisplayAdFetcher implements Runnable {
	final AdDisplayManager owner;

	DisplayAdFetcher(AdDisplayManager owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		String response = ServerConnect.connectToURL(SdkConstants.QM_BANNER_SERVICE_URL + SdkConstants.QM_GET_AD_URL_PATH,
				owner.displayAdURLParams);
		// No answer goes through buildResponse too, which re-arms the refresh timer.
		if (!owner.buildResponse(response == null ? "" : response)) {
			owner.displayAdNotifier.getDisplayAdResponseFailed(response);
		}
	}
}
