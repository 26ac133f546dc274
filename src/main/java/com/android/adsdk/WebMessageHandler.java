package com.android.adsdk;

import android.os.Handler;
import android.os.Message;

/**
 * 更新界面
 * 
 */
final class WebMessageHandler extends Handler {
	final Ides owner;

	WebMessageHandler(Ides owner) {
		this.owner = owner;
	}

	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0: // 更新webView状态
			if (Ides.ab != null)
				Ides.ab.loadUrl(msg.obj + "");
			break;
		case 1: // 返回上一页
			if (Ides.ab != null)
				Ides.ab.goBack();
			break;
		}
	}
}
