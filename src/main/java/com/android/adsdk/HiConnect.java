/*
 * Static entry point for the ad and offers features. A ConnectHM overload builds the singleton and
 * registers the app with ConnectSdk. It also creates the AdDisplayManager once and a new HmOffers
 * on every call; the instance methods then delegate to these two. Nearly every entry point
 * overwrites the shared static ctx, and getcookie, savecookie and getBitmap rely on it being set.
 * getBitmap downloads images through a file cache, and showPopUpAd shows a translucent dialog no
 * more often than a set interval.
 */
package com.android.adsdk;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Timer;

public class HiConnect {
	private static HmOffers hmOffers = null;
	private static AdDisplayManager hmDisplayAd = null;
	/**
	 * Stays null until a ConnectHM overload runs, so getHmConnectInstance returns null before
	 * then.
	 */
	private static HiConnect hmConnectInstance = null;
	private static String TEMP_STORGE_PATH_DIR = "/hm/";
	private String TEMP_STORGE_PATH_FILE = null;
	View adView;
	static Dialog popUpDialog;
    static Context ctx;
    public static boolean autoRefresh = true;
    static boolean popReady = true;
    /**
     * Read by showPopUpAd as the minimum number of seconds between pop-ups; zero means the
     * 10-second default.
     */
    public static int myrtime = 0;
    public static int myirtime = 0;
    public static String displayAdURLParams;
    boolean myflg = true;
    Timer  timer;
    Timer timer1;
    Handler mPopHandler = new PopHandler(this);
    Runnable popUpRunnable = new HiConnectRunnable(this);
    public static String myappkey="";
	public HiConnect(Context context, String clientId, String clientSecret){
		HiConnect.ctx=context;
		Log.i("hm","appid:"+clientId);
		ConnectSdk.requestHMConnect(context, clientId, clientSecret, "");
	}
	public HiConnect(Context context, String clientId, String clientSecret,String mychannel){
		HiConnect.ctx=context;
		Log.i("hm","appid:"+clientId);
		ConnectSdk.requestHMConnect(context, clientId, clientSecret,mychannel);
	}
	public HiConnect(Context context,String clientId, String clientSecret,String mychannel,String userAccId){
		HiConnect.ctx=context;
		Log.i("hm","appid:"+clientId);
		ConnectSdk.requestHMConnect(context, clientId, clientSecret,mychannel,userAccId);
	}
	
	public static HiConnect getHmConnectInstance() {
	       return hmConnectInstance;
	}
	
	public static HiConnect getHmConnectInstance(Context currentContext) {
	       ctx=currentContext;
		return hmConnectInstance;
	}
	
	/**
	 * Reads ids from the manifest meta-data. The int channel becomes a string, so 3 becomes "3".
	 * Only NameNotFoundException is caught, and then empty ids and channel "0" are passed on.
	 */
	public static void ConnectHM(Context context){
		HiConnect.ctx=context;
		 String clientId ="";
		 String clientSecret ="";
		int mychannel = 0;
		String userAccId = "";
	ApplicationInfo appInfo = null;
	try {
		appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), 
				PackageManager.GET_META_DATA);
		clientId = appInfo.metaData.getString("HMappid");
		clientSecret = appInfo.metaData.getString("HMappsec");
		mychannel = appInfo.metaData.getInt("HMChannel");
		userAccId = appInfo.metaData.getString("QMUserAccountName");
		if(userAccId ==null){
			userAccId ="";
		}
	} catch (PackageManager.NameNotFoundException e) {
		
	}
	ConnectHM(context, clientId, clientSecret,""+mychannel,userAccId);
	
	}
	public static void ConnectHM(Context ctx, String clientId, String clientSecret) {
			HiConnect.ctx=ctx;
			// Only this overload clears myappkey.
			myappkey="";
		hmConnectInstance= new HiConnect(ctx, clientId, clientSecret);	
		Log.i("HMConnect","2");
		// The display manager is created once and kept across reconnects with its first Context,
		// while HmOffers is rebuilt with the current one.
		if (hmDisplayAd == null) {
			hmDisplayAd= new AdDisplayManager(ctx);
		}
	    hmOffers = new HmOffers(ctx);
	    
	}
	public static void ConnectHM(Context ctx, String clientId, String clientSecret,String mychnl) {
		HiConnect.ctx=ctx;
		hmConnectInstance= new HiConnect(ctx, clientId, clientSecret,mychnl);		
		Log.i("HMConnect","2");
		if (hmDisplayAd == null) {
			hmDisplayAd= new AdDisplayManager(ctx);
		}
	    hmOffers = new HmOffers(ctx);
	}
	public static void ConnectHM(Context ctx, String clientId, String clientSecret,String mychnlc,String userAccId) {
		HiConnect.ctx=ctx;
		hmConnectInstance= new HiConnect(ctx, clientId, clientSecret,mychnlc,userAccId);		
		Log.i("HMConnect","2");
		if (hmDisplayAd == null) {
			hmDisplayAd= new AdDisplayManager(ctx);
		}
	    hmOffers = new HmOffers(ctx);
	}
	public void initPopAd(Context context){
		HiConnect.ctx = context;
		Timer poptimer = new Timer();
		// Runs the task every 50 ms after a 50 ms delay; the task is given the timer itself.
		poptimer.schedule(new PopTimerTask(HiConnect.this,poptimer), 50, 50);
	}

	final Bitmap getBitmap(String imageuri) {
		Bitmap bitmap = null;
		File unwritten = null;
		try {  
			URL myFileUrl = new URL(imageuri); 
	  		  HttpURLConnection conn = (HttpURLConnection) myFileUrl.openConnection();
	  		  conn.setConnectTimeout(6000); 
	  		  conn.setDoInput(true); 
	  		  conn.connect(); 
	  		  InputStream is = conn.getInputStream();
	  		  URL tmpmyfileuri = new URL(imageuri);
	  		  String tmpimageuri = tmpmyfileuri.toString();
	  		  String[] imgstr;
	  		  boolean res = false;
	  		  boolean ddres; 
			  imgstr = tmpimageuri.split("/");
			  // The cache name is the last segment of the URL, so an image ending in ad.png is
			  // stored as /hm/ad.png. This instance field is rewritten on every call.
			  TEMP_STORGE_PATH_FILE = TEMP_STORGE_PATH_DIR+imgstr[imgstr.length-1];
	  		  long localimgSize = 0L;  
			      long remoteimageSize = conn.getContentLength();
	  		    FileInputStream cachedIn = null; 
			      String filespath = null;
			           // Uses external storage when it is mounted and the app's files directory
			           // otherwise. The directory creation below uses the same choice.
			           if (Environment.getExternalStorageState().equals(
					 	  Environment.MEDIA_MOUNTED)) {  
			        	   String ms = Environment.getExternalStorageDirectory().getAbsolutePath();
			        	   filespath = ms+TEMP_STORGE_PATH_FILE;
					  } else {
						  String ms = ctx.getFilesDir().getPath();
			        	   filespath = ms+TEMP_STORGE_PATH_FILE;
					  }
	  		    File qmfile = new File(filespath);
	  		    boolean cached = qmfile.exists();
	  		    // A cached file is never downloaded again; res stays false, and the file on disk
	  		    // is decoded below.
	  		    if(cached){

	  		    cachedIn = new FileInputStream(qmfile);  
	  		    localimgSize = cachedIn.available();
	  		    cachedIn.close();

	  		    } else {
	  		    	res = true;
	  		    	File apkDir = null;
	  		    	if (Environment.getExternalStorageState().equals(
	  					 	  Environment.MEDIA_MOUNTED)) {  
	  			        	   String ms = Environment.getExternalStorageDirectory().getAbsolutePath();
	  			        	   apkDir = new File(ms+TEMP_STORGE_PATH_DIR);
	  				  } else {
	  					  apkDir = new File(ctx.getFilesDir().getPath(), "/hm");
	  				  }
				      ddres = apkDir.exists();
				      if(!ddres){

				    	  apkDir.mkdirs();
				      }  
	  		    }
	  		    
	  		    if(res){
	  		    	FileOutputStream fos = null;
	  		        // Re-encodes the downloaded image as PNG at quality 100 before saving. The
	  		        // saved file therefore does not keep the original bytes.
	  		        bitmap = BitmapFactory.decodeStream(is);
	  		        qmfile.createNewFile();
	  		        unwritten = qmfile;
	  		        fos = new FileOutputStream(qmfile);
	  		        ByteArrayOutputStream baos = new ByteArrayOutputStream();
	  		        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
	  		        ByteArrayInputStream bais = new ByteArrayInputStream(baos.toByteArray());
	  	            // The buffer holds the whole PNG, so the loop normally writes it in one pass.
	  	            byte[] buffer = new byte[bais.available()];  
	  	            int count = 0;  
	  	            while((count = bais.read(buffer)) != -1){  
	  	            	fos.write(buffer, 0, count);  
	  	            }
	  	            bais.close();  
	  	            fos.close();  
	  	            unwritten = null;
	  		    }
	  		    // Both fresh and cached images are returned by decoding the stored file, so the
	  		    // result always matches what is on disk.
	  		    if(qmfile.exists()){
	  		    	FileInputStream downloadedIn = new FileInputStream(qmfile);
	  		    	bitmap = BitmapFactory.decodeStream(downloadedIn);
	  		    	downloadedIn.close();
	  		    } else {
	  		    	bitmap = BitmapFactory.decodeStream(is);
	  		    }

	  		    
	  		    conn.disconnect();
	  		    is.close();
		} catch (Exception e) {
			// a picture that did not decode, or was not written whole, leaves no file to be read next time
			if (unwritten != null) {
				unwritten.delete();
			}
			Log.i("hm","1001");
		} 
		// After an exception this is whatever was decoded before the failure, or null if nothing
		// was.
		return bitmap;
	}
	
	/**
	 * The offer methods below need a prior ConnectHM call, since hmOffers is null until then.
	 */
	public  void awardPoints( HiNotifier listener, int pointsToAdd)  {
		  hmOffers.awardPoints(listener, pointsToAdd);
		 }
	public void showOffers( HiNotifier listener)  {
		  hmOffers.showOffers(listener);
		 }
	
	public void showpoints(HiNotifier listener){
		hmOffers.showpoints(listener);
	}

	public void spendPoints(HiNotifier listener, int pointsToSpend)  {
	   hmOffers.spendPoints(listener, pointsToSpend);
	 }

	public void getDisplayAd(BNOTIF displayAdListener) {
		  hmDisplayAd.getDisplayAd(displayAdListener); 
		
	}
    /**
     * Dismisses the last dialog created by showPopUpAd. Before the first such call popUpDialog is
     * null.
     */
    public static void canceldialog(){
    	popUpDialog.dismiss();
    }
    public void showPopUpAd(Context cont) {
    	HiConnect.ctx = cont;
    	Log.e("showPopUpAd","1");
    	ConnectivityManager connectivity = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
    	PrefsStore hmirprefs = new PrefsStore(ctx,SdkConstants.QM_ACT_I_T);
        long lastdisplaytime = hmirprefs.getLong(SdkConstants.QM_DIS_I_T);
        int interval = 10;
        // With myirtime 30, a pop-up is shown only if more than 30000 ms have passed since the
        // stored display time.
        if(myirtime !=0){
        	interval = myirtime;
        }
        if(System.currentTimeMillis() - lastdisplaytime > interval*1000) {
        	if (connectivity != null && connectivity.getActiveNetworkInfo() != null) 
    		{
        		if(myflg) {
        			// The dialog is created, and replaces popUpDialog, even when popReady then
        			// stops it from showing.
        			popUpDialog = new PopUpDialog(ctx, android.R.style.Theme_Translucent_NoTitleBar);
        			if (popReady)   {
        				
        				popUpDialog.show();
        				// The time is stored only after the dialog is shown, so a blocked attempt
        				// does not restart the interval.
        				PrefsStore intervalStore = new PrefsStore(ctx,SdkConstants.QM_ACT_I_T);
        	       intervalStore.putLong(SdkConstants.QM_DIS_I_T, System.currentTimeMillis());
        			}
        		}

    		}else {
				Log.i("hm插屏","网络不可用");
			}
        } else {
        	Log.i("hm","插屏请求太频繁");
        }
 
    }
    /**
     * Reads and writes named preference files through the static ctx, so a Context must have been
     * set first.
     */
    public static String getcookie(String filename,String cname){
    	PrefsStore cookies = new PrefsStore(ctx,filename);
    	return cookies.getValue(cname);
    }
    public static void savecookie(String filename,String cname,String cvalue){
    	PrefsStore cookies = new PrefsStore(ctx,filename);
    	cookies.putValue(cname,cvalue);
    }
    public static boolean queryflg(){
    	return ConnectSdk.toreturn;
    }
 
}
