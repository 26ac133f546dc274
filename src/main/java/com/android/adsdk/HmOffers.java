/*
 * Runs the offers screen and point operations against one static context and listener. Each public
 * call stores its listener in hmNotifier, then either starts HiActivity or starts a thread with a
 * task that is handed this instance. handleGetPointsResponse turns a JSON reply into a stored
 * balance and a listener callback. It is synchronized, so replies from parallel task threads are
 * handled one at a time.
 */
package com.android.adsdk;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class HmOffers {

	static Context context;
	/**
	 * Because this is static, the listener from the latest call on any instance receives every
	 * later callback.
	 */
	public static HiNotifier hmNotifier;
	static String oconnectURLParams;
	/**
	 * Amounts are kept as strings for the task threads and are set before each thread starts.
	 */
	String pointsToSpend = null;
	String pointsToAward = null;

	public HmOffers(Context context) {
		HmOffers.context = context;
		Intent intent=new Intent();
		intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		oconnectURLParams = ConnectSdk.getURLParams();
	}

	public void checkUpdate() {
		new Thread(new CheckUpdateTask(this)).start();
	}
	
	protected void upDateApp(String url,int verCode,String verName,String msg) {

		// A worker thread needs its own Looper to show a dialog. prepare fails if the thread
		// already has one, and loop blocks here until that looper is quit.
		Looper.prepare();
		new AlertDialog.Builder(context).setTitle("应用有新版本 " + verName).setMessage(msg)
				.setPositiveButton("确定", new UpdateViewListener(this, url))
				.setNegativeButton("稍后提醒", null)
				.setOnDismissListener(new LooperQuitListener(this, Looper.myLooper())).create().show();
		Looper.loop();
	}

	public void showOffers(HiNotifier listener) {
		hmNotifier=listener;
		Intent intent=new Intent(context,HiActivity.class);
		// This flag is needed because the stored context may not be an Activity.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("URL_PARAMS", ConnectSdk.getURLParams());
		context.startActivity(intent);
	}

	public void awardPoints(HiNotifier listener, int amt) {
		hmNotifier = listener;
		// Zero or negative amounts start no request and notify no one, but the listener is still
		// replaced.
		if (amt > 0) {
			pointsToAward = String.valueOf(amt);
			new Thread(new AwardPointsTask(this)).start();
		}
	}

	public void showpoints(HiNotifier listener){
		hmNotifier = listener;
		new Thread(new ShowPointsTask(this)).start();

	}
	
	public static int showpoints(){
		int currentPoints = 0;
		return currentPoints;
		
	}
	

	public void spendPoints(HiNotifier listener, int spend) {
		hmNotifier = listener;
		if (spend > 0) {
			pointsToSpend = String.valueOf(spend);
			SharedPreferences offerStoredAmounts = context
					.getSharedPreferences("hmPointsPrefrences",
							Context.MODE_PRIVATE);
			int hmOfferPoints = offerStoredAmounts.getInt("hmOfferPoints", 0);
			new Thread(new SpendPointsTask(this)).start();
		}
	}

	/**
	 * Stores the point balance from a successful server response and notifies the listener.
	 */
    final synchronized boolean handleGetPointsResponse(String currentValue) {
		boolean updatePointsBalance = false;
		try {
			JSONObject dataRecived = new JSONObject(currentValue);
			String state=dataRecived.getString("state");
			// data is parsed before state is checked, so an error reply without a readable data
			// field also ends in the catch and returns false.
			JSONObject data= new JSONObject(dataRecived.getString("data"));
			if (state.equalsIgnoreCase("success")) {
				int points = data.getInt("point");
				SharedPreferences offerStoredAmounts = context
						.getSharedPreferences("hmPointsPrefrences",
								Context.MODE_PRIVATE);
				int hmOfferPoints = offerStoredAmounts.getInt(
						"hmOfferPoints", 0);
				SharedPreferences.Editor edit = offerStoredAmounts.edit();
				// The stored balance is overwritten rather than added to: a stored 120 and a reply
				// point of 80 leave 80.
				edit.putInt("hmOfferPoints", points);
				edit.commit();
				hmNotifier.getUpdatePoints(points);
				updatePointsBalance = true;
			}else if (state.equalsIgnoreCase("error")){
				Log.i("hm积分处理", "积分处理失败，未被服务器接受");
			}
		} catch (JSONException e) {
			Log.i("qm", "1005");
		}
		return updatePointsBalance;
		
	}
}
