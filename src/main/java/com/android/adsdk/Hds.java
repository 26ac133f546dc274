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

public class Hds extends Thread {
	
	private String apkUrl;
	
	int lent = 0;
	 private Notification notification;
	 NotificationManager mmg;
	 private PendingIntent pendingIntent;
	 private Timer timer1;
	 private String downFilePath;
	 Notification nfc;
	 PendingIntent pIc;
	 private hmmt qumethod;
	 Context mydownc;
	 String mnappNamed;
	 private String downthreadtr;
	 private String displayAdURLParams;
	 private String mPackagenamed;
	Timer timerDownLoadThread = new Timer();
	boolean tmpCount = true;
	Handler mh = new Handler();
	
	Handler DAhandler = new DownloadMessageHandler(this);
	String appIdDown;
	String filesavepath = "";
	
	public Hds(Context mydownc, String ansurl, int appId, String qmnappNamed, String packagenamed, String threadtrack, Notification completenotif, PendingIntent completepending) {
		apkUrl = ansurl;
		this.appIdDown = "" + appId;
        this.displayAdURLParams = ConnectSdk.getURLParams();
		lent=0;
		 qumethod= new hmmt();
		 this.mnappNamed = qmnappNamed;
		 this.mPackagenamed = packagenamed;
		 this.mydownc = mydownc;
		 this.downthreadtr = threadtrack;
		 this.nfc = completenotif;
		 this.pIc = completepending;
		 if (Environment.getExternalStorageState().equals(
				 	  Environment.MEDIA_MOUNTED)) {  
				   this.filesavepath = Environment.getExternalStorageDirectory().getAbsolutePath();
				  } else {
					  this.filesavepath = mydownc.getFilesDir().getPath();
				  }
		 notification = new Notification();
		 notification.icon = android.R.drawable.stat_sys_download_done;
		 notification.tickerText = "下载";
		 Intent mynotificationIntent = new Intent(); 
		 mynotificationIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		 pendingIntent = PendingIntent.getActivity(mydownc, 0, mynotificationIntent,0);
		 this.mmg = (NotificationManager) mydownc.getSystemService(android.content.Context.NOTIFICATION_SERVICE);
		 notification.setLatestEventInfo(mydownc, "准备下载", "接收数据中,即将下载"+this.mnappNamed, pendingIntent);
	     mmg.notify(Integer.valueOf(this.appIdDown).intValue(), notification);
		}
	

	final Runnable mMakeNotice = new DownloadStartToastTask(this);
	
	private void down() {

		 new Hsas(mydownc, "hmAppStats").putLong(mPackagenamed+"dFinishTime", System.currentTimeMillis());
		openApk(); 
		
		 new Hsas(mydownc,"hmads").putInt("in"+this.mPackagenamed, 1);
	}


	private void onDownSucc() {

		Hsas appidprefs = new Hsas(this.mydownc, "hmbannerid");
		appidprefs.putValue("ban" + mPackagenamed, this.appIdDown);
		try {
        	Hbsce.connectToURL(Hbsm.QM_BANNER_SERVICE_URL + Hbsm.QM_DOWNSUCCESS_ANNOUNCE_PATH, displayAdURLParams + "&ad_id=" + appIdDown + "&track_id="+ this.downthreadtr + "&from=banner" + "&");
 	
 		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
	//open Apk function
	private void openApk(){
		File apkfile = new File(this.filesavepath+File.separator + this.mnappNamed + ".apk");
		Intent i = new Intent();
		i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		i.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
		i.setAction(android.content.Intent.ACTION_VIEW);
		Uri uri = Uri.fromFile(new File(filesavepath + File.separator + this.mnappNamed + ".apk"));
		i.setDataAndType(uri, "application/vnd.android.package-archive");
		mydownc.startActivity(i);
		if(hmmt.checkWhetherExists(this.mydownc,this.mPackagenamed)){
			qumethod.announceInstalledT(this.appIdDown,this.downthreadtr);
		} else {
			timer1= new Timer();
			timer1.schedule(new InstallCheckTask(this.mydownc,this.mnappNamed,this.appIdDown,this.downthreadtr,timer1,this.mPackagenamed),10000, 20000);
		}
	    
	}

	@Override
	public void run() {
		mh.post(mMakeNotice);
		timerDownLoadThread.schedule(new ProgressTimerTask(this), 0, 1000);
		Hsas echoprefs = new Hsas(this.mydownc, "hmAppStats");
	    echoprefs.putInt(""+ mnappNamed, 1);
	    echoprefs.putLong(mnappNamed +"dStart", System.currentTimeMillis());
	    HttpClient client = new DefaultHttpClient();
	    HttpGet get = new HttpGet(apkUrl);
	    HttpResponse response;
	    try {
	      response = client.execute(get);
	      if (response.getStatusLine().getStatusCode() != 200) {
	    	  // an error page is not the APK
	    	  throw new ClientProtocolException(response.getStatusLine().toString());
	      }
	      HttpEntity entity = response.getEntity();
	      long length = entity.getContentLength();
	      InputStream is = entity.getContent();
	      String qmfilename = mnappNamed + ".apk";
	      FileOutputStream fileOutputStream=null;
	      if (is != null) {
	        File qmfile = new File(this.filesavepath+File.separator+qmfilename);
	        boolean ddres = qmfile.exists();
	        if(!ddres){
	        	File dirfile = new File(mydownc.getFilesDir().getPath());
	        	dirfile.mkdirs();
	        }
	        // readable by the installer, writable by this app alone
	        FileOutputStream fileOutputStream1 = this.mydownc.openFileOutput(this.mnappNamed + ".apk", Context.MODE_WORLD_READABLE|Context.MODE_APPEND);
	        fileOutputStream1.close();
	        fileOutputStream = new FileOutputStream(qmfile);
	        byte[] buf = new byte[1024];
	        int ch = -1;
	        int count = 0;
	        while ((ch = is.read(buf)) != -1) {
	          fileOutputStream.write(buf, 0, ch);
	          count += ch;
	          if (length > 0) {
	              lent =(int)(100.0F * count / length);
	        		  int downani = lent;
	          }
	        }

	      }
	      fileOutputStream.flush();
	      if (fileOutputStream != null) {
	        fileOutputStream.close();
	      }
	      lent = 100;
	      onDownSucc();
	      down();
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
		timerDownLoadThread.cancel();
		DAhandler.sendEmptyMessage(2);
	}
	

}
