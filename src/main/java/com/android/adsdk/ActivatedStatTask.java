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
		String str3 = Hbsce
				.connectToURL(
						"http://exp.adserver.example/api/sdk/wallboard/stat/actived?", ConnectSdk
								.getURLParams() + "&ad_id=" + adId
								+ "&active_count=" + activeCount + "&track_id="
								+ trackId + "&from=offer&");
		if (str3 != null) {
			try {
				JSONObject d = new JSONObject(str3);
				String str4 = d.getString("state");
				JSONObject localJSONObject2 = new JSONObject(
						d.getString("data"));
				String str5 = localJSONObject2.getString("return_point");
				int balance = localJSONObject2.getInt("balance_point");
				if (str4.equalsIgnoreCase("success")) {
					Hsas actCount = new Hsas(owner, "hmactan");
					actCount.putInt(adId + "actcount", activeCount + 1);
					if (str5.equalsIgnoreCase("true")) {
						if (owner.hmNotifier != null) {
							if (HiActivity.webView != null) {
								Message localMessage1 = new Message();
								localMessage1.what = 0;
								localMessage1.obj = "javascript:updatePoint("
										+ balance + ")";
								owner.myupdatewebviewstate
										.sendMessage(localMessage1);
							}
							int point = localJSONObject2.getInt("point");
							if (point > 0) {
								String verifyCode = localJSONObject2
										.getString("verifycode");
								owner.hmNotifier.getUpdatePoints(balance, point);
							}
						}
					} else {
						Log.i("激活积分奖励", "无需奖励积分 ");
					}
				} else {
					if (str4.equalsIgnoreCase("error")) {
						Log.i("hm激活通知", "激活通知 失败 ");
					}
				}
			} catch (JSONException localJSONException) {
				Log.i("激活通知时", "json错误");
			}
		}
	}
}
