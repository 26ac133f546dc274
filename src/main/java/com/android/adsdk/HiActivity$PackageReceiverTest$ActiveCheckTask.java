package com.android.adsdk;

import android.os.Message;

import java.util.TimerTask;

public class HiActivity$PackageReceiverTest$ActiveCheckTask extends
		TimerTask {
	private boolean exited;
	private int actadpoint = 0;

	private String abcde;
	private String adNameActived;
	String myadid;
	String mtrack6;

	final HiActivity$PackageReceiverTest receiver;
	
	public HiActivity$PackageReceiverTest$ActiveCheckTask(HiActivity$PackageReceiverTest paramPackageReceiverTest, String arg_abcde,
			String adid, int activepoint2, String adname, String atrack_id2) {
		this.receiver = paramPackageReceiverTest;
		
		abcde = arg_abcde;
		myadid = adid;
		exited = false;
		actadpoint = activepoint2;
		adNameActived = adname;
		mtrack6 = atrack_id2;
	}

	private void announceactintimertask(final int actcount) {
		final Thread timermyactivethreadnow = new Thread(
				new ActivatedStatTask(receiver.activity, Integer.valueOf(myadid), actcount, mtrack6));
		timermyactivethreadnow.start();		
	}

	@Override
	public void run() {
		if (!exited && receiver.checkRun(abcde)) {
			Hsas acti = new Hsas(receiver.activity, "hmactan");
			if (HiActivity.webView != null) {
				Message msgTopUpdate = new Message();
				msgTopUpdate.what = 0;
				String strJavascript8e = "javascript:updateState("
						+ myadid + ", 1)";
				msgTopUpdate.obj = strJavascript8e;
				receiver.activity.myupdatewebviewstate.sendMessage(msgTopUpdate);
			}
			final int actint = acti.getInt(myadid + "actcount");
			final long timems = acti.getLong(myadid + "acttime");

			long timemsnow = System.currentTimeMillis();
			// report activation at most once every 20 seconds
			if (timemsnow - timems >= 20000) {
				new Hsas(receiver.activity, "hmactan").putLong(myadid + "acttime",
						System.currentTimeMillis());
				announceactintimertask(actint);
			}
		}
		
	}

}
