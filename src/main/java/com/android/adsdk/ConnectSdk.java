/*
 * Gathers device, app and network details into static fields and builds the query string sent with
 * server requests. requestHMConnect stores credentials and creates the singleton. Its constructor
 * runs init on the caller's thread, then starts a ConnectTask, plus a PointSpendTask when stored
 * pending points are above zero. handleConnectResponse turns the connect reply into the static
 * flags toreturn, versionUpdate, updateAppName and updateUrl. getURLParams joins the generic
 * parameters with a timestamp, verifier, source tag and user id. Because all state is static, each
 * new instance overwrites the values of the previous one.
 */
package com.android.adsdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class ConnectSdk {
	 public final static String QUMI_CONNECT = "HMConnect";
	 /**
	  * Set by the constructor. getParamsWithoutAppID dereferences it directly, so an instance must
	  * exist before parameters are built.
	  */
	 static Context context=null;
	
	 private static ConnectSdk hmConnectCore = null ; 
	 private static String appID = "";
	 @SuppressWarnings("unused")
	private static String secretKey = "";
	 private static String channelId="";
	 private static String uName="";
	
	 static ServerConnect serverConnect = null;
	 /**
	  * Changes only when "enabled" is exactly "true" or "false"; any other value keeps the
	  * previous setting.
	  */
	 public static boolean toreturn=false;
	 private static String androidID;
	 private static String imsi="";
	 private static String deviceType;
	 private static String platformName;
	 private static String clientPackage = "";
	 private static String deviceModel;
	 private static String deviceManufacturer;
	 private static String deviceOSVersion;
	 private static String deviceCountryCode;
	 private static String deviceLanguage;
	 private static String referralURL;
	 private static String libraryVersion;
	 private static String deviceScreenDensity = "";
	 private static String deviceScreenLayoutSize = "";
     private static String deviceID;
     private static String packageName;
	 private static int appVersion;
	 private static String connectionType = "";
	 private static String carrierName = "";
	 private static String carrierCountryCode = "";
	 private static String mobileCountryCode = "";
	 public static boolean versionUpdate = false;
	 public static String updateAppName = "";
	 public static String updateUrl = "";
	 
	 /**
	  * init runs before any worker thread starts, so the static device fields are filled first.
	  * The pending point count comes from "hmOfPNeedtoann" in "hmPointsPrefrences", defaulting to
	  * 0.
	  */
	 public ConnectSdk (Context context) {  
		 this.context = context;
		 serverConnect = new ServerConnect();
		 init();
		 new Thread(new ConnectTask(this)).start();
		 SharedPreferences prefs = ConnectSdk.context.getSharedPreferences("hmPointsPrefrences", Context.MODE_PRIVATE);
		 int p = prefs.getInt("hmOfPNeedtoann", 0);
		 if(p>0){
			new Thread(new PointSpendTask(this, p)).start(); 
		 }
		 
	 }
	 
	 /**
	  * Returns null until a requestHMConnect overload has run.
	  */
	 public static ConnectSdk getInstance(){
			return hmConnectCore;
	    }
	 
	 public static void requestHMConnect(Context context,String appCode,String secretKey,String assignedPublisherId){	
		 ConnectSdk.context = context;
		 ConnectSdk.appID = appCode;
		 ConnectSdk.secretKey = secretKey;
		 Log.i("hm", "积 "+appID);
		 channelId=assignedPublisherId;
		 hmConnectCore = new ConnectSdk(context);
	 }
	 
	 /**
	  * Unlike the first overload, this one leaves the static context to the constructor. It also
	  * sets uName, which switches point_user_id from the device id to the encoded username.
	  */
	 public static void requestHMConnect(Context context,String appCode,String secretKey,String assignedPublisherId,String username){	
		 ConnectSdk.appID = appCode;
		 ConnectSdk.secretKey = secretKey;
		  Log.i("hm", "appID1 = "+ConnectSdk.appID);
		 channelId=assignedPublisherId;
		 uName= username;
		 hmConnectCore = new ConnectSdk(context);
	 }
	 
	 
	 /**
	  * "update" and "enabled" must both be present, or a JSONException returns false. If "enabled"
	  * parsed but a later key is missing, toreturn is already updated while false is still
	  * returned. A success state returns true even when new_version is neither "true" nor "false".
	  */
	 static boolean handleConnectResponse(String result){
		 JSONObject json;
		 boolean toresult = true;
		 try {
		        json = new JSONObject(result);
		        if(json.getString("state").equalsIgnoreCase("success")){
		            JSONObject data = new JSONObject(json.getString("data"));
		            JSONObject update= new JSONObject(data.getString("update"));
                                   String enable=data.getString("enabled");
                                   if(enable!=null){
		            if(enable.equals("true")){
		            	toreturn=true;
		            }else if(enable.equals("false")){
		            	toreturn=false;
		            }}
		            String new_version =  update.getString("new_version");
		            // All four update keys are read, so each must exist. Only "true" changes the
		            // update fields; "false" leaves earlier values in place.
		            if(new_version.equalsIgnoreCase("true")){
		            	String version_code = update.getString("version_code");
		            	String version_name = update.getString("version_name");
		            	String download_url = update.getString("download_url");
		            	String app_name = update.getString("app_name");
		            	
		            	versionUpdate = true;
		            	updateAppName = app_name;
		            	updateUrl = download_url;
	
		            }else if(new_version.equalsIgnoreCase("false")){
		            	
		            }
		        } else{ 
		        	toresult = false;
		        }
		    	
		    } catch (JSONException e) {    
		    	toresult =  false;
		    }
		    
		    return toresult;
		}
	
	/**
	 * Everything runs inside one try, so an early failure such as getPackageInfo throwing leaves
	 * the later fields unset. The device id falls back from the telephony id, to the hardware
	 * serial on SDK 9 and above, to a stored generated value. At each step, valid is set true when
	 * the id is null, empty, "000000000000000" or "0" (for the serial also "unknown"), sending
	 * control to the next fallback.
	 */
	private void init() {
			PackageManager pm = context.getPackageManager();
			
			try {
				androidID = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
			   
				PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(),0);
				appVersion = packageInfo.versionCode;
				packageName = packageInfo.packageName;
				deviceType = "1";
				platformName = "1";
				deviceModel = Build.MODEL;
				deviceManufacturer = Build.MANUFACTURER;
				deviceOSVersion = Build.VERSION.RELEASE;
				deviceCountryCode = Locale.getDefault().getCountry();
				deviceLanguage = Locale.getDefault().getLanguage();
				libraryVersion = "5.5.5.1.18";
				SharedPreferences preferences = context.getSharedPreferences("hmPrefrences", Context.MODE_PRIVATE);
				try {
					TelephonyManager telephonyManager = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE));
					
					if ( telephonyManager != null ) {
						try {
							deviceID = telephonyManager.getDeviceId();
							imsi = telephonyManager.getSubscriberId();
						} catch (SecurityException e) {
							// without READ_PHONE_STATE the serial or the stored emulator id below stands in
						}
						carrierName = telephonyManager.getNetworkOperatorName();
						carrierCountryCode = telephonyManager.getNetworkCountryIso();
						mobileCountryCode = telephonyManager.getNetworkOperator();
					}
					
					boolean valid = false;
					if ( deviceID == null) {
						valid = true;
					} else {
						if ( deviceID.length() == 0 || deviceID.equals("000000000000000") || deviceID.equals("0")  ) {
							valid = true;
						} else { 
							// Lowercasing gives the accepted id a single stable form.
							deviceID = deviceID.toLowerCase();
						}
					}
					
					if ( valid ) {
						if ( Integer.parseInt(Build.VERSION.SDK) < 9 ) {
							
						} else {
							 
						    DeviceSerial serial = new DeviceSerial();
						    deviceID = serial.getSerial();
						    if ( deviceID == null ) { 
						    	valid = true;
							} else {
								if ( deviceID.length() == 0 || deviceID.equals("000000000000000") || deviceID.equals("0") || deviceID.equals("unknown")  ) {
									valid = true;
								} else { 
									deviceID = deviceID.toLowerCase();
									valid = false;
								}
							}
						
						}
					}
					
					if ( valid ) {
						StringBuffer buf = new StringBuffer();
						buf.append("EMULATOR");
						String s = preferences.getString("emulator", null);
						if ( s == null || s.equals("")) {
						    // The result is "EMULATOR" plus 32 random characters, lowercased to 40
						    // characters. It is committed under "emulator" so later launches reuse
						    // the same id.
						    for (int i = 0; i < 32; i++)
							buf.append("1234567890abcdefghijklmnopqrstuvw".charAt((int) (Math.random() * 100) % 30));
							deviceID = buf.toString().toLowerCase();
							SharedPreferences.Editor editor = preferences.edit();
							editor.putString("emulator", deviceID);
							editor.commit();
						} else {
							deviceID = s;
						}
					}
					
					
					
					
				} catch ( Exception e ) {
					// Any failure here leaves the device id null rather than half-resolved.
					deviceID = null;
				}
				
				
			
				try {
					// Screen density and layout size are read only above SDK 3, and a failure
					// leaves both empty, which drops them from the query.
					if ( Integer.parseInt(Build.VERSION.SDK) > 3) {
						ScreenInfo screenInfo = new ScreenInfo(context);
						ConnectSdk.deviceScreenDensity = "" + screenInfo.getScreenDensity();
						ConnectSdk.deviceScreenLayoutSize = "" + screenInfo.getScreenLayoutSize();
					}
				} catch ( Exception e ) {
					
				}
				
				// referralURL stays null unless a non-empty "InstallReferral" preference exists.
				String s = preferences.getString("InstallReferral", null);
				if ( s != null && !s.equals("") ) {
					referralURL = s;
				}
				clientPackage = context.getPackageName();
				
			} catch (Exception e) {
				// need not handle
			}
		}
	 
	 /**
	  * Every device parameter except udid and app_version_code is URI-encoded. The imsi parameter
	  * carries the real IMSI with imsied=1, or the device id with imsied=0 when no IMSI was read.
	  * Carrier fields need both country values, screen class fields need both, and connection_type
	  * needs a non-empty type. Screen height and width are always appended from the current
	  * display metrics.
	  */
	 private static String getParamsWithoutAppID() {
         String startupParams = "";
         startupParams += "udid=" + androidID;
         startupParams += "&";
         if(imsi != null && imsi.length()!=0){
        	 startupParams += "imsi=" + imsi;
             startupParams += "&imsied=1&";
         }else{
        	 startupParams += "imsi=" + Uri.encode(deviceID);
             startupParams += "&imsied=0&";
        }
         startupParams += "imei=" + Uri.encode(deviceID);
         startupParams += "&";
         startupParams += "device_name=" + Uri.encode(deviceModel);
         startupParams += "&";
         startupParams += "device_manufacturer=" + Uri.encode(deviceManufacturer);
         startupParams += "&";
         startupParams += "device_type=" + Uri.encode(deviceType);
         startupParams += "&";
         startupParams += "os_version=" + Uri.encode(deviceOSVersion);
         startupParams += "&";
         startupParams += "country_code=" + Uri.encode(deviceCountryCode);
         startupParams += "&";
         startupParams += "language_code=" + Uri.encode(deviceLanguage);
         startupParams += "&";
         startupParams += "app_version_code=" + appVersion;
         startupParams += "&";
         startupParams += "package_name=" + Uri.encode(packageName);
         startupParams += "&";
         startupParams += "library_version=" + Uri.encode(libraryVersion);
         startupParams += "&";
         startupParams += "platform=" + Uri.encode(platformName);
         startupParams += "&";
         
         if (carrierName.length() > 0) {
             startupParams += "&";
             startupParams += "carrier_name=" + Uri.encode(carrierName);
         }
         
         if (carrierCountryCode.length() > 0 && mobileCountryCode.length() > 0) {
             startupParams += "&";
             startupParams += "carrier_country_code=" + Uri.encode(carrierCountryCode);
             startupParams += "&";
             startupParams += "mobile_country_code=" + Uri.encode(mobileCountryCode);
         }
         
         if (deviceScreenDensity.length() > 0 && deviceScreenLayoutSize.length() > 0) {
             startupParams += "&";
             startupParams += "screen_density=" + Uri.encode(deviceScreenDensity);
             startupParams += "&";
             startupParams += "screen_layout_size=" + Uri.encode(deviceScreenLayoutSize);
         }
         
         connectionType = ConnectSdk.getConnectionType();
         if (connectionType.length() > 0) {
             startupParams += "&";
             startupParams += "connection_type=" + Uri.encode(connectionType);
         }
         
         DisplayMetrics metrics = new DisplayMetrics();
         metrics = context.getResources().getDisplayMetrics();
         int screenWidth = metrics.widthPixels;
         int screenHeight = metrics.heightPixels;
         startupParams += "&";
         startupParams += "screen_height=" + Uri.encode("" + screenHeight);
         startupParams += "&";
         startupParams += "screen_width=" + Uri.encode("" + screenWidth);

         return startupParams;
     }
	 
	 /**
	  * Order is app_code, app_secretkey, channel_id, then the device parameters; each value is
	  * encoded except the appended device block, which encodes its own.
	  */
	 public static String getGenericURLParams() {
         String startupParams = "";
         startupParams += "app_code=" + Uri.encode(appID);
         startupParams += "&";
         startupParams += "app_secretkey=" + Uri.encode(secretKey);
         startupParams += "&";
         startupParams += "channel_id=" + Uri.encode(channelId);
         startupParams += "&";
         startupParams += ConnectSdk.getParamsWithoutAppID();
         return startupParams;
     }
	 
	 public static String getVerifier(long timestamp) {
                 return "";		
	 }
	 
	 /**
	  * The timestamp is in whole seconds, e.g. 123456789 ms becomes 123456. The string ends with a
	  * trailing "&". point_user_id is the unencoded device id while uName is empty, otherwise the
	  * encoded username.
	  */
	 public static String getURLParams() {
         long timestamp = System.currentTimeMillis() / 1000l;

         String startupParams = ConnectSdk.getGenericURLParams();
         startupParams += "&";
         
         String verifier = ConnectSdk.getVerifier(timestamp);
         startupParams += "timestamp=" + timestamp;
         startupParams += "&";
         startupParams += "verifier=" + verifier;
         startupParams += "&";
         startupParams += "from=wallboard";
         startupParams += "&";
         
         if ("".equals(uName)) {
         	startupParams += "point_user_id=" + deviceID;
             startupParams += "&";
         } else {
         	startupParams += "point_user_id=" + Uri.encode(uName);
             startupParams += "&";
         }
    
        
         return startupParams;
     }
	 
	 public static String getClientPackage() {
	        return clientPackage;
	    }
	 
	 /**
	  * Returns "wifi" for WIFI and WIMAX, "mobile" for any other active network type, and an empty
	  * string when there is no manager or no active network. Any exception, such as a null context
	  * or missing network-state permission, also yields an empty string. It is re-evaluated each
	  * time parameters are built, so it reflects the current network.
	  */
	 public static String getConnectionType(){
        String connection = "";
        
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            
            if(connectivityManager == null) {
                connection = "";
            }
            else{
            if (connectivityManager.getActiveNetworkInfo() != null) {
            	switch (connectivityManager.getActiveNetworkInfo().getType()){
                    case ConnectivityManager.TYPE_WIFI:
                    case ConnectivityManager.TYPE_WIMAX:
                        connection = "wifi";
                        break;
                    default:
                    	connection = "mobile";
                }
            }else{
            	connection = "";
            }
            }
        } catch (Exception e) {}
        
        return connection;
    }
}
