package com.android.adsdk;

final class ConfigConnectTask implements Runnable {
	final ConnectSdk owner;

	ConfigConnectTask(ConnectSdk owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {

		String rsp_con = ServerConnect.connectToURL(
				"http://cfg.adserver.example/api/sdk/connect?",
				ConnectSdk.getURLParams());
		if (rsp_con != null && rsp_con.length() != 0) {
			ConnectSdk.handleConnectResponse(rsp_con);
		}
	}
}
