/*
 * Handler that drives the activity's shared web view: message 0 loads msg.obj as a URL and message
 * 1 goes back a page.
 */
package com.android.adsdk;

import android.os.Handler;
import android.os.Message;

/**
 * 更新界面
 * 
 */
final class WebMessageHandler extends Handler {
	final HiActivity owner;

	WebMessageHandler(HiActivity owner) {
		this.owner = owner;
	}

	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0: // 更新webView状态
			// Each case checks the static web view for null, so messages arriving after it is
			// cleared are dropped.
			if (HiActivity.webView != null)
				HiActivity.webView.loadUrl(msg.obj + "");
			break;
		case 1: // 返回上一页
			if (HiActivity.webView != null)
				HiActivity.webView.goBack();
			break;
		}
	}
}
