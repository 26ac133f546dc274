/*
 * Shows the activity's progress bar when a wall page starts loading and hides it when the page
 * finishes; the byte constructor argument is not kept.
 */
package com.android.adsdk;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 积分墙页面加载: the progress bar shows while a page loads.
 */
final class WallWebViewClient extends WebViewClient {
	final HiActivity activity;

	WallWebViewClient(HiActivity activity, byte ignored) {
		this.activity = activity;
	}

	@Override
	public final void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		activity.progressBar.setVisibility(View.VISIBLE);
	}

	@Override
	public final void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		activity.progressBar.setVisibility(View.GONE);
	}
}
