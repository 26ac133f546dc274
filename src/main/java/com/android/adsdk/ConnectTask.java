/*
 * Runnable that makes the SDK's connect call with the shared URL params and logs whether the reply
 * was accepted.
 */
package com.android.adsdk;

import android.util.Log;

/**
 * 开启连接线程
 */
final class ConnectTask implements Runnable {
	final ConnectSdk owner;
	ConnectTask(ConnectSdk owner) {
		this.owner = owner;
	}
	
	@Override
	public final void run() {
		String str = ConnectSdk.getURLParams();
		String result = ConnectSdk.serverConnect.connectToURL(
				"http://exp.adserver.example/api/sdk/connect?", str);
		Log.e("hm", "abandon");
		if (result != null) {
			// The success log is written only when handleConnectResponse returns true. A rejected
			// reply logs nothing.
			if (ConnectSdk.handleConnectResponse(result)) {
				Log.i("hm", "成功连接到示例平台积.");
			}
		} else {
			Log.i("hm", "连接示例平台失败光.");
		}
	}
}
