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
		int[] arrayOfInt = new int[2];
		owner.adView.getLocationOnScreen(arrayOfInt);
		int i = arrayOfInt[0];
		int j = arrayOfInt[1];
		int k = owner.adView.getVisibility();
		Hsas localHsas = new Hsas(
				owner.ctx, "hmbpre");
		String adid = localHsas.getValue("hmbpreid");
		String str2;

		if (adid == null) {
			str2 = Hbsce
					.connectToURL(
							"http://apt.adserver.example/api/sdk/stat/displayed?", owner.displayAdURLParams + "&ad_id=" + adId
									+ "&track_id=" + trackId + "&posi=" + i
									+ "x" + j + "&vis=" + k
									+ "&&from=banner&");
		} else {
			str2 = Hbsce
					.connectToURL(
							"http://apt.adserver.example/api/sdk/stat/displayed?", owner.displayAdURLParams + "&ad_id=" + adId
									+ "&track_id=" + trackId + "&posi=" + i
									+ "x" + j + "&vis=" + k + "&last_ad_id="
									+ adid + "&&from=banner&");
		}

		if (str2 != null && str2.length() != 0) {
			try {
				String state = new JSONObject(str2).getString("state");
				if (state.equalsIgnoreCase("success")) {
					new Hsas(owner.ctx, "hmbpre").putValue("hmbpreid", adId);
				}
			} catch (JSONException localJSONException) {
			}
		}
	}
}
