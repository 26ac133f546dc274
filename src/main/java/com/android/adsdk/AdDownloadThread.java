/*
 * Downloads an ad app's APK on its own thread, then reports it and opens the installer. The
 * constructor chooses where to save (external storage when mounted, else the app's files
 * directory) and posts a notification keyed by the ad id. run posts a start toast task to
 * mainHandler, ticks ProgressTimerTask every second while the loop updates progress, and streams
 * the body to filesavepath/appName.apk. It then reports the download and opens the installer. If
 * the app is already present, the install is reported at once; otherwise InstallCheckTask polls.
 * On any failure the ticker is cancelled and message 2 goes to DownloadMessageHandler.
 */
package com.android.adsdk;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Timer;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class AdDownloadThread extends Thread {
	
	private String apkUrl;
	
	/**
	 * Percent done, from 0 to 100. The download loop writes it and the once-a-second progress task
	 * reads it.
	 */
	int progress = 0;
	 private Notification notification;
	 NotificationManager notificationManager;
	 private PendingIntent pendingIntent;
	 private Timer installCheckTimer;
	 private String downFilePath;
	 Notification progressNotification;
	 PendingIntent progressIntent;
	 private AdTools adTools;
	 Context context;
	 String appName;
	 private String trackId;
	 private String displayAdURLParams;
	 private String packageName;
	Timer timerDownLoadThread = new Timer();
	boolean tmpCount = true;
	/**
	 * new Handler() binds to the looper of the thread that constructs this object, so the object
	 * must be built on a thread that has one, such as the main thread.
	 */
	Handler mainHandler = new Handler();
	
	Handler downloadHandler = new DownloadMessageHandler(this);
	String appIdDown;
	String filesavepath = "";
	
	public AdDownloadThread(Context context, String apkUrl, int appId, String appName, String packageName, String trackId, Notification completenotif, PendingIntent completepending) {
		this.apkUrl = apkUrl;
		// Kept as a string for the reports. It is parsed back to an int as the notification id.
		this.appIdDown = "" + appId;
        this.displayAdURLParams = ConnectSdk.getURLParams();
		progress=0;
		 adTools= new AdTools();
		 this.appName = appName;
		 this.packageName = packageName;
		 this.context = context;
		 this.trackId = trackId;
		 this.progressNotification = completenotif;
		 this.progressIntent = completepending;
		 if (Environment.getExternalStorageState().equals(
				 	  Environment.MEDIA_MOUNTED)) {  
				   this.filesavepath = Environment.getExternalStorageDirectory().getAbsolutePath();
				  } else {
					  this.filesavepath = context.getFilesDir().getPath();
				  }
		 notification = new Notification();
		 notification.icon = android.R.drawable.stat_sys_download_done;
		 notification.tickerText = "下载";
		 Intent mynotificationIntent = new Intent(); 
		 mynotificationIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		 pendingIntent = PendingIntent.getActivity(context, 0, mynotificationIntent,0);
		 this.notificationManager = (NotificationManager) context.getSystemService(android.content.Context.NOTIFICATION_SERVICE);
		 notification.setLatestEventInfo(context, "准备下载", "接收数据中,即将下载"+this.appName, pendingIntent);
	     // The ad id is the notification id, so downloads of different ads show separate
	     // notifications, and a later notify with the same id replaces this one.
	     notificationManager.notify(Integer.valueOf(this.appIdDown).intValue(), notification);
		}
	

	final Runnable mMakeNotice = new DownloadStartToastTask(this);
	
	/**
	 * Records the finish time, opens the installer, and only then sets the "in" + package flag to
	 * 1.
	 */
	private void markDownloadedAndInstall() {

		 new PrefsStore(context, "hmAppStats").putLong(packageName+"dFinishTime", System.currentTimeMillis());
		openApk(); 
		
		 new PrefsStore(context,"hmads").putInt("in"+this.packageName, 1);
	}


	/**
	 * Stores the ad id under "ban" + package. A failed report is only printed, so the installer
	 * step still runs after it.
	 */
	private void announceDownloaded() {

		PrefsStore appidprefs = new PrefsStore(this.context, "hmbannerid");
		appidprefs.putValue("ban" + packageName, this.appIdDown);
		try {
        	ServerConnect.connectToURL(SdkConstants.QM_BANNER_SERVICE_URL + SdkConstants.QM_DOWNSUCCESS_ANNOUNCE_PATH, displayAdURLParams + "&ad_id=" + appIdDown + "&track_id="+ this.trackId + "&from=banner" + "&");
 	
 		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
	//open Apk function
	private void openApk(){
		File apkfile = new File(this.filesavepath+File.separator + this.appName + ".apk");
		Intent i = new Intent();
		i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		i.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
		i.setAction(android.content.Intent.ACTION_VIEW);
		// Same path that run writes to, so the installer opens the file just downloaded.
		Uri uri = Uri.fromFile(new File(filesavepath + File.separator + this.appName + ".apk"));
		i.setDataAndType(uri, "application/vnd.android.package-archive");
		context.startActivity(i);
		// An app that is already installed is reported now. Otherwise InstallCheckTask runs first
		// after 10 s and then every 20 s, and it is given the timer.
		if(AdTools.checkWhetherExists(this.context,this.packageName)){
			adTools.announceBannerInstalled(this.appIdDown,this.trackId);
		} else {
			installCheckTimer= new Timer();
			installCheckTimer.schedule(new InstallCheckTask(this.context,this.appName,this.appIdDown,this.trackId,installCheckTimer,this.packageName),10000, 20000);
		}
	    
	}

	@Override
	public void run() {
		mainHandler.post(mMakeNotice);
		// The progress task runs at once and then every 1000 ms until the timer is cancelled.
		timerDownLoadThread.schedule(new ProgressTimerTask(this), 0, 1000);
		PrefsStore appStats = new PrefsStore(this.context, "hmAppStats");
	    // These start stats are keyed by appName, while the finish time is keyed by packageName.
	    appStats.putInt(""+ appName, 1);
	    appStats.putLong(appName +"dStart", System.currentTimeMillis());
	    HttpClient client = new DefaultHttpClient();
	    HttpGet get = new HttpGet(apkUrl);
	    HttpResponse response;
	    try {
	      response = client.execute(get);
	      // A non-200 status is thrown as ClientProtocolException so it takes the same failure
	      // path as transport errors.
	      if (response.getStatusLine().getStatusCode() != 200) {
	    	  // an error page is not the APK
	    	  throw new ClientProtocolException(response.getStatusLine().toString());
	      }
	      HttpEntity entity = response.getEntity();
	      // Content length is -1 when the server does not send one. progress then stays 0 during
	      // the loop and jumps to 100 at the end.
	      long length = entity.getContentLength();
	      InputStream is = entity.getContent();
	      String qmfilename = appName + ".apk";
	      FileOutputStream fileOutputStream=null;
	      if (is != null) {
	        File qmfile = new File(this.filesavepath+File.separator+qmfilename);
	        boolean exists = qmfile.exists();
	        if(!exists){
	        	File dirfile = new File(context.getFilesDir().getPath());
	        	dirfile.mkdirs();
	        }
	        // readable by the installer, writable by this app alone
	        FileOutputStream apkOut = this.context.openFileOutput(this.appName + ".apk", Context.MODE_WORLD_READABLE|Context.MODE_APPEND);
	        apkOut.close();
	        // A FileOutputStream on a File truncates it, so a file left by an earlier download is
	        // overwritten.
	        fileOutputStream = new FileOutputStream(qmfile);
	        byte[] buf = new byte[1024];
	        int ch = -1;
	        int count = 0;
	        while ((ch = is.read(buf)) != -1) {
	          fileOutputStream.write(buf, 0, ch);
	          count += ch;
	          if (length > 0) {
	              // For example, 512 of 2048 bytes gives 25.
	              progress =(int)(100.0F * count / length);
	        		  int percent = progress;
	          }
	        }

	      }
	      fileOutputStream.flush();
	      if (fileOutputStream != null) {
	        fileOutputStream.close();
	      }
	      // Set to 100 even when the length was unknown, so the ticker shows the download as
	      // complete.
	      progress = 100;
	      announceDownloaded();
	      markDownloadedAndInstall();
	    }
	    catch (ClientProtocolException e) {
	    	downloadFailed();
	    } catch (IOException e) {
	    	 Log.i("IOException","IOExceptiona upgrading");
	    	downloadFailed();
	    } 
		
	}

	// the ticker stops and the notification says the download failed
	private void downloadFailed() {
		// The ticker is cancelled first so no progress update follows the failure message.
		timerDownLoadThread.cancel();
		downloadHandler.sendEmptyMessage(2);
	}
	

}
