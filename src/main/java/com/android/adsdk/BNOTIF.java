package com.android.adsdk;

import android.view.View;

/**
 * 广告条回调: the banner's view, or why there is none.
 */
public interface BNOTIF {
	void getDisplayAdResponse(View view);

	void getDisplayAdResponseFailed(String error);
}
