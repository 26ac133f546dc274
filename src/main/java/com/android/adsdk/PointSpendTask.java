/*
 * Asks the server to spend a number of points, then stores the remaining balance from a success
 * reply in shared preferences.
 */
package com.android.adsdk;

import android.content.SharedPreferences;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 积分消费
 */
final class PointSpendTask implements Runnable {
	final ConnectSdk owner;
	private final int point;

	PointSpendTask(ConnectSdk owner, int point) {
		this.owner = owner;
		this.point = point;
	}

	/**
	 * Returns true only when state is success and the balance was saved. Error states, other
	 * states and JSON errors return false; run ignores the result.
	 */
	private static boolean storePointsResponse(String response) {
		boolean b = false;
		try {
			JSONObject root = new JSONObject(response);
			String state = root.getString("state");
			// data is parsed before state is checked, so a reply without a data field goes to the
			// JSON error log.
			JSONObject data = new JSONObject(root.getString("data"));
			if (state.equalsIgnoreCase("success")) {
				int i = data.getInt("point");
				// Mode 0 is private. The balance is written to hmOfferPoints and hmOfPNeedtoann is
				// reset to 0, and commit writes both synchronously.
				SharedPreferences.Editor editor = ConnectSdk.context
						.getSharedPreferences("hmPointsPrefrences", 0).edit();
				editor.putInt("hmOfferPoints", i);
				editor.putInt("hmOfPNeedtoann", 0);
				editor.commit();
				b = true;
			} else {
				if (state.equalsIgnoreCase("error")) {
					b = false;
				}
			}
		} catch (JSONException localJSONException) {
			Log.i("hm积分处理", "json错误老初");
		}
		return b;
	}

	@Override
	public final void run() {
		String response = ServerConnect.connectToURL(
				"http://exp.adserver.example/api/sdk/wallboard/point/spend?",
				ConnectSdk.getURLParams() + "&point=" + point
						+ "&");
		if (response != null) {
			storePointsResponse(response);
		}
	}
}
