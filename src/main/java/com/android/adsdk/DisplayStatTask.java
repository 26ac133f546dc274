/*
 * Reports a banner display together with the ad view's screen position and visibility. It sends
 * the previously displayed ad's id when one is stored, and on a success reply stores this ad's id
 * for the next report.
 */
package com.android.adsdk;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 展示统计
 */
final class DisplayStatTask implements Runnable {
	final AdDisplayManager owner;
	private final String adId;
	private final String trackId;

	DisplayStatTask(AdDisplayManager owner, String adId, String trackId) {
		this.owner = owner;
		this.adId = adId;
		this.trackId = trackId;
	}

	@Override
	public final void run() {
		// getLocationOnScreen fills the array with the view's x and y, sent as posi, for example
		// "120x640".
		int[] arrayOfInt = new int[2];
		owner.adView.getLocationOnScreen(arrayOfInt);
		int i = arrayOfInt[0];
		int j = arrayOfInt[1];
		// The raw View visibility constant is sent as vis: 0 visible, 4 invisible, 8 gone.
		int k = owner.adView.getVisibility();
		PrefsStore prefsStore = new PrefsStore(
				owner.ctx, "hmbpre");
		String adid = prefsStore.getValue("hmbpreid");
		String result;

		// With no stored id, last_ad_id is left out of the query.
		if (adid == null) {
			result = ServerConnect
					.connectToURL(
							"http://apt.adserver.example/api/sdk/stat/displayed?", owner.displayAdURLParams + "&ad_id=" + adId
									+ "&track_id=" + trackId + "&posi=" + i
									+ "x" + j + "&vis=" + k
									+ "&&from=banner&");
		} else {
			result = ServerConnect
					.connectToURL(
							"http://apt.adserver.example/api/sdk/stat/displayed?", owner.displayAdURLParams + "&ad_id=" + adId
									+ "&track_id=" + trackId + "&posi=" + i
									+ "x" + j + "&vis=" + k + "&last_ad_id="
									+ adid + "&&from=banner&");
		}

		// A malformed reply is swallowed without logging. Only state success records this ad, so
		// after ad "12" succeeds, the next display of ad "15" sends last_ad_id=12.
		if (result != null && result.length() != 0) {
			try {
				String state = new JSONObject(result).getString("state");
				if (state.equalsIgnoreCase("success")) {
					new PrefsStore(owner.ctx, "hmbpre").putValue("hmbpreid", adId);
				}
			} catch (JSONException localJSONException) {
			}
		}
	}
}
