/*
 * Reports an ad activation to the stat server, then reads the JSON reply's state and point fields.
 * On success it saves the next activation count in PrefsStore and, when points are returned,
 * pushes the new balance to the web page through the owner's webViewUpdater. It also tells
 * hmNotifier about the award.
 */
package com.android.adsdk;

import android.os.Message;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

final class ActivatedStatTask implements Runnable {
	private final int adId;
	private final String trackId;
	private final int activeCount;
	final HiActivity owner;

	ActivatedStatTask(HiActivity owner, int adId, int activeCount, String trackId) {
		this.owner = owner;
		this.adId = adId;
		this.activeCount = activeCount;
		this.trackId = trackId;
	}

	@Override
	public final void run() {
		// The request carries the shared URL params plus the ad id, the current activation count
		// and the track id. A null reply skips all handling.
		String result = ServerConnect
				.connectToURL(
						"http://exp.adserver.example/api/sdk/wallboard/stat/actived?", ConnectSdk
								.getURLParams() + "&ad_id=" + adId
								+ "&active_count=" + activeCount + "&track_id="
								+ trackId + "&from=offer&");
		if (result != null) {
			try {
				JSONObject d = new JSONObject(result);
				String state = d.getString("state");
				// The data fields are read before state is checked, so a reply without
				// return_point or balance_point ends in the JSON error log even when state is
				// error.
				JSONObject data = new JSONObject(
						d.getString("data"));
				String returnPoint = data.getString("return_point");
				int balance = data.getInt("balance_point");
				if (state.equalsIgnoreCase("success")) {
					PrefsStore actCount = new PrefsStore(owner, "hmactan");
					// The key is the ad id followed by "actcount", so ad 7 at count 2 stores 3
					// under "7actcount".
					actCount.putInt(adId + "actcount", activeCount + 1);
					if (returnPoint.equalsIgnoreCase("true")) {
						if (owner.hmNotifier != null) {
							if (HiActivity.webView != null) {
								// The message's what is 0, and WebMessageHandler treats 0 as a URL
								// to load, so this runs updatePoint with the new balance in the
								// page.
								Message pointMessage = new Message();
								pointMessage.what = 0;
								pointMessage.obj = "javascript:updatePoint("
										+ balance + ")";
								owner.webViewUpdater
										.sendMessage(pointMessage);
							}
							int point = data.getInt("point");
							// Only a positive awarded point value is passed, with the balance, to
							// the notifier.
							if (point > 0) {
								String verifyCode = data
										.getString("verifycode");
								owner.hmNotifier.getUpdatePoints(balance, point);
							}
						}
					} else {
						Log.i("激活积分奖励", "无需奖励积分 ");
					}
				} else {
					if (state.equalsIgnoreCase("error")) {
						Log.i("hm激活通知", "激活通知 失败 ");
					}
				}
			} catch (JSONException localJSONException) {
				Log.i("激活通知时", "json错误");
			}
		}
	}
}
