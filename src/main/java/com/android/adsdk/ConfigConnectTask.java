/*
 * Runnable that fetches the SDK connect response and hands it to ConnectSdk.handleConnectResponse.
 */
package com.android.adsdk;

final class ConfigConnectTask implements Runnable {
	final ConnectSdk owner;

	ConfigConnectTask(ConnectSdk owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {

		String response = ServerConnect.connectToURL(
				"http://cfg.adserver.example/api/sdk/connect?",
				ConnectSdk.getURLParams());
		// A null or empty reply is dropped, so handleConnectResponse always gets some text.
		if (response != null && response.length() != 0) {
			ConnectSdk.handleConnectResponse(response);
		}
	}
}
