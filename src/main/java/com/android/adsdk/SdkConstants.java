/*
 * Shared strings of the SDK: service base URLs, path fragments appended to them, query parameter
 * names, preference keys and intent extra keys. Callers join a base and a path by plain
 * concatenation, so the slashes and trailing question marks of each fragment must fit the base it
 * is paired with.
 */
package com.android.adsdk;

public class SdkConstants {

	/**
	 * Base for intercut calls; PopUpDialog appends paths that begin with a slash, such as
	 * QM_GET_INT_PATH and the intercut stat paths.
	 */
	public final static String QM_POP_SERVICE_URL = "http://cut.adserver.example/api/sdk";
	
	/**
	 * Base for banner calls; DisplayAdFetcher appends QM_GET_AD_URL_PATH to it.
	 */
	public final static String QM_BANNER_SERVICE_URL = "http://apt.adserver.example/api/sdk";
	/**
	 * Ends with a slash, so a path joined to it should not begin with one.
	 */
	public final static String QM_SERVICE_URL = "http://cfg.adserver.example/api/sdk/";

    public final static CharSequence TJC_BASE_REDIRECT_DOMAIN = "192.168.188.72";
	
	public final static String QM_GET_POINT_PATH ="getpoints";  
	
	public final static String QM_CONNECT_URL_PATH = "connect?";
	public final static String QM_SHOW_OFFERS_URL_PATH ="wallboard?";

	public final static String PREF_EMULATOR_DEVICE_ID = "emulator"; 
	
	public final static String QM_PLATFORM = "platform";
	public final static String QM_DEVICE_PLATFORM_TYPE = "android";
	public final static String QM_TIMESTAMP = "timestamp"; 
	public final static String QM_ANDROID_ID = "udid";
	public final static String QM_USER_ID = "publisher_user_id";
	public final static String QM_DEVICE_ID_NAME = "imei";
	public final static String QM_APP_ID_NAME = "app_code";
	public final static String QM_APP_SEC_NAME = "app_secretkey";
	public final static String QM_VERIFIER = "verifier"; 
    public final static String QM_CONNECT_LIBRARY_VERSION_NAME = "library_version"; 
    public final static String QM_IMSI = "imsi";
	public final static String QM_LIBRARY_VERSION_NUMBER = "5.5.5.1.18";
	public final static String QM_DEVICE_LANGUAGE = "language_code";
	public final static String QM_DEVICE_COUNTRY_CODE = "country_code";
	public final static String QM_DEVICE_MANUFACTURER = "device_manufacturer";
	public final static String QM_DEVICE_NAME = "device_name";
	public final static String QM_DEVICE_OS_VERSION_NAME = "os_version";
	public final static String QM_DEVICE_TYPE_NAME = "device_type";
	public final static String QM_DEVICE_SCREEN_DENSITY ="screen_density"; 
	public final static String QM_DEVICE_SCREEN_LAYOUT_SIZE = "screen_layout_size";
	public final static String QM_APP_VERSION_NAME = "app_version_code";
	public final static String QM_CARRIER_NAME = "carrier_name";
	public final static String QM_CARRIER_COUNTRY_CODE = "carrier_country_code";

	public final static String QM_MOBILE_COUNTRY_CODE = "mobile_country_code";
	public final static String QM_CONNECTION_TYPE = "connection_type";
	
	public final static String QM_DISP_AD_ANNOUNCE_PATH = "/stat/displayed?";
	
	public final static String QM_BANNER_ACT_ANNOUNCE_PATH = "/stat/actived?";
	public final static String QM_BANNERAPP_PACKAGE_NAME = "package_name";
	public final static String QM_INT_ANNOUNCE_PATH = "/intercut/stat/actived?";
	
	public final static String QM_GET_AD_URL_PATH = "/ad/get?";
	public final static String QM_GET_INT_PATH = "/intercut/get?";

	public final static String QM_CLICK_INT_PATH = "/intercut/stat/clicked?";
	public final static String QM_DIS_INT_PATH = "/intercut/stat/displayed?";
	/**
	 * These two have no leading slash, so they fit only a base that ends in one, such as
	 * QM_SERVICE_URL.
	 */
	public final static String QM_DS_PATH = "stat/downstarted?";
    public final static String QM_DOWN_ANNOUNCE_PATH = "downed?";
    public final static String QM_DOWNSUCCESS_ANNOUNCE_PATH = "/stat/downloaded?";
    public final static String QM_DOWNSUCCESS_INT_PATH = "/intercut/stat/downloaded?";
    public final static String QM_INSTALLED_INT_PATH = "/intercut/stat/installed?";
    /**
     * Not final, so unlike its neighbours its value can be reassigned at run time.
     */
    protected static String QM_INSTALLED_ANNOUNCE_PATH = "/stat/installed?";
    protected static final String QM_CLICK_AD_ANNOUNCE_PATH = "/stat/clicked?";
    
    public final static String QM_CURRENCY_ID = "currency";
    public final static String QM_CURRENCY_MULTIPLIER = "display_multiplier";
	
    public static final String QM_PREFERENCE = "hmPreferences";
    
    
    /**
     * This key and QM_ACT_I_T differ only in their last letter, so each must be used exactly as
     * written.
     */
    public static final String QM_DIS_I_T = "lastdisptime";

	public static final String QM_ACT_I_T = "lastdisptim";

	public static final String PREF_REFERRAL_URL = "InstallReferral";

	/**
	 * HmOffers.showOffers writes the literal "URL_PARAMS" instead of this constant, so the two
	 * must stay equal.
	 */
	public static final String EXTRA_URL_PARAMS = "URL_PARAMS";


	public static final String EXTRA_DISPLAY_AD_URL = "DISPLAY_AD_URL";

}
