/*
 * Shows an offer wall in a full-screen WebView with a centred spinner, or a centred failure
 * message when ConnectSdk.toreturn is false. onCreate picks the page address from the intent
 * extras and registers a receiver for package-added broadcasts. It chooses external storage or the
 * private files directory for apkDirectory. For the default wall only, it exposes a JavaScript
 * bridge and may start a background version check at most once a day. checkExists and
 * announceInstalled tie installed packages back to the page and to the server, and pageState
 * steers what the Back key does.
 */
package com.android.adsdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Timer;

import org.json.JSONObject;

public class HiActivity extends Activity {
	/**
	 * Static, so every instance shares it. It is only assigned when onCreate builds the wall,
	 * which is why checkExists tests it for null before posting a script.
	 */
	static WebView webView =null;
	ProgressBar progressBar;
	// an intent without extras opens the wall's default address
	private String url = "http://sdk.offerwall.example/api/sdk/wallboard?";
	/**
	 * 0 lets Back walk the WebView history, 1 is set for the failure page so Back closes the
	 * activity, and 2 makes Back step back once and then drop to 1.
	 */
	int pageState = 0;
	private String clientPackage = "";
	NotificationManager notificationManager;
	private String urlParams = "";
	String oconnectURLParams;
	Timer activeCheckTimer;
	final String TAPJOY_OFFERS = "hmOffers";
	private WallPackageReceiver packageReceiver;
	final String webViewTag = "xiaominghmofferswebview";
	Handler mainHandler = new Handler();
	Timer installCheckTimer;
	HiNotifier hmNotifier;
	Handler secondHandler = new Handler();
	String apkDirectory = "";
	
	private boolean useDefaultUrl = true;
	
	/**
	 * Each of these tasks is built with this activity, so the work they post can reach its fields.
	 */
	final Runnable mUpdateApp = new UpdateDownloadTask(this);
	
	final Runnable mnewtoast = new PointsToastTask(this);
    
    final Runnable mMakeNotice = new StartDownloadToastTask(this);
    final Runnable mDuplicateDownload = new DuplicateDownloadToastTask(this);
    final Runnable mInstalledApp = new AlreadyInstalledToastTask(this);
    final Runnable mDownloadFailed = new DownloadFailedToastTask(this);
	
	public HiActivity()
	{
		
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// With "includeUrl" the given address is loaded and useDefaultUrl is false, so the bridge
		// and version check are skipped. Otherwise URL_PARAMS is appended to the wall's base
		// address, and urlParams keeps that value for later install reports.
		Bundle b = getIntent().getExtras();
		if(b != null)
		{
			if(b.getString("includeUrl") != null)
			{
				useDoIncludeMode = true;
				url = b.getString("includeUrl");
				useDefaultUrl = false;
			}
			else
			{
				useDoIncludeMode = false;
				useDefaultUrl = true;
				urlParams = b.getString("URL_PARAMS");
				url = "http://sdk.offerwall.example/api/sdk/wallboard?" + urlParams;
			}
		}
		// Only spaces are encoded; "a b" becomes "a%20b" and every other character is left as it
		// is.
		url = url.replaceAll(" ", "%20");
    
 		clientPackage = ConnectSdk.getClientPackage();	
        super.onCreate(savedInstanceState);
        // Window features must be requested before any setContentView call, and both branches
        // below call it afterwards.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        
    	packageReceiver = new WallPackageReceiver(this);
		IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
		// Package-added broadcasts carry a "package:" data URI, so the filter only matches them
		// once this scheme is added.
		filter.addDataScheme("package");
		registerReceiver(packageReceiver, filter);
		
		if (HmOffers.oconnectURLParams != null)
		{
			long tempList = System.currentTimeMillis();
			long tapList = Long.parseLong("1377673103506");
			oconnectURLParams = urlParams;
		}
		else
		{
			long tempList = System.currentTimeMillis();
			long tapList = Long.parseLong("1377673103506");
			oconnectURLParams = urlParams;
		}
		
		// Downloads go to external storage when it is mounted, otherwise to the app's private
		// files directory.
		if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
	    {
	        apkDirectory = Environment.getExternalStorageDirectory().getAbsolutePath();
	    }
	    else
	    {
	    	apkDirectory = this.getFilesDir().getPath();
	    }
		
		if (ConnectSdk.toreturn)
		{
			RelativeLayout rl = new RelativeLayout(this);
			webView = new WebView(this);
			webView.setWebViewClient(new WallWebViewClient(this, (byte) 0));
			webView.setWebChromeClient(new WebChromeClient());
			webView.setVerticalScrollBarEnabled(false);
			WebSettings webSettings = webView.getSettings();
	        webSettings.setJavaScriptEnabled(true);
	        webSettings.setCacheMode(WebSettings.LOAD_NORMAL);
			
	        progressBar= new ProgressBar(this,null,android.R.attr.progressBarStyleLarge);
	        progressBar.setVisibility(View.VISIBLE);
	        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
	        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
	        progressBar.setLayoutParams(lp);
					
			rl.addView(webView, RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
			rl.addView(progressBar);
			setContentView(rl);

			if(useDefaultUrl)
			{
				hmNotifier = HmOffers.hmNotifier;
				// The page reaches WallBoardJavaScriptInterface under the name "wallboard"; this
				// needs JavaScript, which is enabled above.
				webView.addJavascriptInterface(new WallBoardJavaScriptInterface(this), "wallboard");
				
				if(ConnectSdk.versionUpdate)
				{
					PrefsStore prefs = new PrefsStore(this, "hmVerCheck");
			        
			        String myMaybeUpdateApp = "" + ConnectSdk.updateAppName;
			        
		        	// The last check time is stored under the update app's name in the
		        	// "hmVerCheck" store.
		        	long lastCheck = prefs.getLong(myMaybeUpdateApp);
		        	
		        	SharedPreferences versionPrefs = this.getSharedPreferences("hmVerCheck", MODE_PRIVATE);
			        long lastTime = versionPrefs.getLong(myMaybeUpdateApp, Integer.MAX_VALUE); 
			        
			        long now = System.currentTimeMillis();
			        
			        // check for a new version at most once a day
			        boolean checkAgain = (now - lastCheck) > 24 * 60 * 60 * 1000;
		        	
		        	if( checkAgain )
		        	{
		        		// The check runs on its own thread so onCreate returns without waiting for
		        		// it.
		        		Thread myNewVerCheckTread = new Thread(new DelayedUpdateTask(this));
			            myNewVerCheckTread.start();
		        	}
				}
			}

			webView.loadUrl(url);
		}
		else
		{
			pageState = 1;
			RelativeLayout rl = new RelativeLayout(this);         
			TextView textView = new TextView(this);
			textView.setText("连接失败,请检查网络或返回重试");
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
	          
			params.addRule(RelativeLayout.CENTER_IN_PARENT);
			rl.addView(textView,params);
			rl.setBackgroundColor(Color.WHITE);
			setContentView(rl);
		}		
		notificationManager = (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);
    }

	boolean useDoIncludeMode = false;
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// This pairs with the registerReceiver call in onCreate. That call runs on every create,
		// so the receiver is always set here.
		if(packageReceiver != null)
		{
			unregisterReceiver(packageReceiver);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode != KeyEvent.KEYCODE_BACK) {
			return super.onKeyDown(keyCode, event);
		}
		// Only the Back key is consumed; other keys go to the default handling.
		if(pageState == 1)
    	{
			finish();
    	}
    	else if(pageState == 2)
    	{
    		pageState = 1;  
    		webView.goBack();
    	}
    	else if (webView.canGoBack())
    	{	
    		webView.goBack();
		}
		else
		{
			finish();
		}
		return true;
	}
	
	/**
	 * getPackageInfo throws NameNotFoundException for a package that is not installed, and that is
	 * mapped to null. When the package exists, the method returns true even if there is no page to
	 * update. If the wall exists, it sends a message with what 0 carrying
	 * "javascript:updateState(adid, 1)". adid is placed into the script as it stands, so it must
	 * already be a valid JavaScript value, for example a number.
	 */
	final boolean checkExists(String pkg, String adid){
		boolean isInstalled = false;
		PackageInfo pInfo;
		PackageManager pm = getPackageManager();
		try {
			pInfo = pm.getPackageInfo(pkg, 0);
		} catch (PackageManager.NameNotFoundException e) {
			pInfo = null;
		}
		if (pInfo != null) {
			if(webView != null)
			{
				Message msgTopUpdate = new Message();
				msgTopUpdate.what = 0;
				String script = "javascript:updateState(" + adid + ", 1)";
				msgTopUpdate.obj = script;
				webViewUpdater.sendMessage(msgTopUpdate);  
			}
			isInstalled = true;
		}
		return isInstalled;
	}
	/**
	 * checkExists passes page scripts through this handler instead of calling webView directly.
	 */
	Handler webViewUpdater = new WallMessageHandler(this);
	
	/**
	 * Reports an install to the server. With oconnectURLParams "a=1", adId "7" and trackId "9",
	 * the query is "a=1&ad_id=7&track_id=9&". The reply must hold "state" and "data", and "data"
	 * must be a JSON string with "return_point" and "point". All of these are read before the
	 * state is checked, so a missing field jumps to the catch and only logs. On "success" it
	 * stores "1" under adId + "anins" in "hminsan". When return_point is "true", it also passes
	 * the points to the notifier.
	 */
	final void announceInstalled(final int point, final String adId, final String adName, final String trackId){
		try {
			String params = oconnectURLParams;
			String urlParams = "http://sdk.offerwall.example/api/sdk/wallboard/stat/installed?";
			params = new StringBuilder(String.valueOf(params))
					.append("&ad_id=").append(adId)
					.append("&track_id=").append(trackId).append("&").toString();
			String a_path = ServerConnect.connectToURL(urlParams,
					params);
			if (a_path != null) {
				JSONObject json_it = new JSONObject(a_path);
				String states = json_it.getString("state");
				JSONObject json_data = new JSONObject(json_it.getString("data"));
				String return_point = json_data.getString("return_point");
				int myPoint = json_data.getInt("point");
				if (states.equalsIgnoreCase("success")) {
					new PrefsStore(this, "hminsan").putValue(adId + "anins", "1");
					new PrefsStore(this, "hminsan").putValue(adId + "anins", "1");
					if (return_point.equalsIgnoreCase("true")) {
						if (hmNotifier != null) {
							hmNotifier.getUpdatePoints(myPoint);
						}
					}
				} else if (states.equalsIgnoreCase("error")) {
				}
			}
		}
		catch (Exception e) {
			Log.i("hm", "通知安装时出现错误");
		}
	}
	
	/**
	 * A null download address shows nothing. Otherwise a dialog offers the update: confirming
	 * hands the URL and name to DownloadConfirmListener, and deferring goes to
	 * VersionCheckClickListener. Because it shows a dialog, callers must be on the UI thread.
	 */
	final void downloadFromUrl(final String appname, final String downurl){
		if( downurl != null )
    	{
    		new AlertDialog.Builder(HiActivity.this).setTitle("应用"+appname+"有新版本")
    		.setMessage("点"+"确定更新:"+appname+"!")
    		.setPositiveButton("确定",new DownloadConfirmListener(HiActivity.this,downurl, appname ))
    		.setNegativeButton("稍后提醒", new VersionCheckClickListener(this,appname))
    		.create().show();
    	}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
}
