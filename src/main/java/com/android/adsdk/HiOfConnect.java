/*
 * Connects an app to the ad service and forwards offer and point calls, keeping its context,
 * instance and offers object in static fields. The public constructor sends the connection
 * request. It then creates the HmOffers object that the point and offer methods delegate to, and
 * registers itself for getHmConnectInstance. The static ConnectHM overloads set the shared
 * context, and savecookie and getcookie keep key/value pairs in a PrefsStore chosen by URL.
 */
package com.android.adsdk;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

public final class HiOfConnect {

    /**
     * Each constructor and each ConnectHM call overwrites this, so the cookie helpers use
     * whichever context was set last.
     */
    private static  Context context ;

	private static HiOfConnect hmConnectInstance = null;

	/**
	 * Only the public constructor sets this, so it must run before awardPoints, spendPoints,
	 * showpoints(listener) or showOffers.
	 */
	private static HmOffers hmOffers = null;

	public HiOfConnect(Context context, String appId, String appSecret) {
		this.context = context;
		ConnectSdk.requestHMConnect(context, appId, appSecret, null);
		hmOffers = new HmOffers(context);
		// The instance is registered last, so getHmConnectInstance returns the most recently
		// constructed public instance.
		hmConnectInstance = this;
	}
	
	/**
	 * Passes the user id through to the connection request, but unlike the public constructor it
	 * creates no HmOffers and registers no instance.
	 */
	private HiOfConnect(Context context, String appId, String appSecret,
			String userId) {
		this.context = context;
		ConnectSdk.requestHMConnect(context, appId, appSecret, userId);
	}
	
	private HiOfConnect(Context context, String appId, String appSecret,
			String userId, String userAccountName) {
		this.context = context;
		ConnectSdk.requestHMConnect(context, appId, appSecret, userId,
				userAccountName);
	}
	
	/**
	 * Reads app id, secret, channel and account name from the manifest meta-data.
	 */
	public static void ConnectHM(Context context) {
		HiOfConnect.context=context;
		Log.e("himi","从2.5版本开始，积分墙广告条初始化合并了，HMOfConnect方法已经废弃，请调用HMConnect.ConnectHM");
		String appid="";
		String appSecret="";
		int channel=0;
		String userAccountName="";
		try {
			ApplicationInfo appInfo = context.getPackageManager()
					.getApplicationInfo(context.getPackageName(),
							PackageManager.GET_META_DATA);
			 appid = appInfo.metaData.getString("HMappid");
			 appSecret = appInfo.metaData.getString("HMappsec");
			 // Channel is an int that becomes the userId string at the forwarding call, so 7 turns
			 // into "7". A failed lookup leaves 0 and sends "0".
			 channel = appInfo.metaData.getInt("HMChannel");
			 userAccountName = appInfo.metaData.getString("QMUserAccountName");
				// Bundle.getString gives null for a missing key. The account name is replaced by
				// an empty string, but a missing id or secret stays null.
				if (userAccountName == null) {
					userAccountName = "";
				}
		}catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		ConnectHM(context, appid, appSecret, channel+"", userAccountName);
	}
	
	public static void ConnectHM(Context context, String appId, String appSecret,
			String userId, String userAccountName) {
		HiOfConnect.context=context;
	}
	
	public static boolean ConnectHM(Context context, String appId, String appSecret,
			String userId) {
		HiOfConnect.context=context;
		return false;

	}
	
	public static boolean ConnectHM(Context context, String appId, String appSecret) {
		HiOfConnect.context=context;
		return false;
	}
	
	public static HiOfConnect getHmConnectInstance() {
		return hmConnectInstance;
	}
	
	public final void checkUpdate() {

	}

	public final void awardPoints(HiNotifier listener, int i) {
		hmOffers.awardPoints(listener,i);
	}

	public final void spendPoints(HiNotifier listener, int i) {
		hmOffers.spendPoints(listener,i);
	}

	public final void showpoints(HiNotifier listener) {
		hmOffers.showpoints(listener);
	}

	public final void setUserName(String data) {

	}
	

	public final void showOffers(HiNotifier listener) {
		hmOffers.showOffers(listener);
	}

	public static boolean queryflg() {
		return ConnectSdk.toreturn;
	}

	/**
	 * Each URL gets its own PrefsStore. A constructor or ConnectHM call must have set the
	 * context first.
	 */
	public static void savecookie(String tocookieurl,String key, String values) {
		
		PrefsStore cookies = new PrefsStore(context, tocookieurl);
		cookies.putValue(key, values);
	}

	
	public final int showpoints() {
        return HmOffers.showpoints();
	}

	/**
	 * Opens a new PrefsStore for the same URL, so a value saved by savecookie with that URL and
	 * key is read back here.
	 */
	public static String getcookie(String tocookieurl,String key) {
		
		PrefsStore cookies = new PrefsStore(context, tocookieurl);
		return cookies.getValue(key);
	}


}
