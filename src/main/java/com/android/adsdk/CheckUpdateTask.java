/*
 * Background task that repeats the connect request. Only when ConnectSdk accepts the reply and
 * flags a new version does it read the version code and name from the update object inside data
 * and pass them to owner.upDateApp for the prompt. A malformed update object is silently ignored.
 */
package com.android.adsdk;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 检查更新: the connect check, then the prompt when a new version is offered.
 */
final class CheckUpdateTask implements Runnable {
	final HmOffers owner;

	CheckUpdateTask(HmOffers owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		String response = ServerConnect.connectToURL("http://cfg.adserver.example/api/sdk/connect?",
				ConnectSdk.getURLParams());
		if (response == null || !ConnectSdk.handleConnectResponse(response) || !ConnectSdk.versionUpdate) {
			return;
		}
		try {
			JSONObject update = new JSONObject(new JSONObject(new JSONObject(response)
					.getString("data")).getString("update"));
			owner.upDateApp(ConnectSdk.updateUrl, update.getInt("version_code"),
					update.getString("version_name"), "点确定更新:" + ConnectSdk.updateAppName + "!");
		} catch (JSONException e) {
		}
	}
}
