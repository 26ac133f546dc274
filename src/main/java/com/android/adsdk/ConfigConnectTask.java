package com.android.adsdk;

final class ConfigConnectTask implements Runnable {
	final Hbota owner;

	ConfigConnectTask(Hbota owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {

		String rsp_con = Hbsce.connectToURL(
				"http://cfg.adserver.example/api/sdk/connect?",
				Hbota.getURLParams());
		if (rsp_con != null && rsp_con.length() != 0) {
			Hbota.handleConnectResponse(rsp_con);
		}
	}
}
