package com.android.adsdk.example;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.android.adsdk.HiAdview;
import com.android.adsdk.HiConnect;
import com.android.adsdk.HiNotifier;

/**
 * A host app's part of the ad SDK: connects from the manifest's meta-data, lays out a banner and
 * offers the wall, the points calls and the pop-up. Its notifier keeps what comes back.
 */
public class HostActivity extends Activity implements HiNotifier {
    public HiAdview adView;
    public volatile int balance = -1;
    public volatile int earned;
    public volatile String failure;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        HiConnect.ConnectHM(this);
        adView = new HiAdview(this);
        LinearLayout layout = new LinearLayout(this);
        layout.addView(adView, new LinearLayout.LayoutParams(320, 50));
        setContentView(layout);
    }

    public void showWall() {
        HiConnect.getHmConnectInstance().showOffers(this);
    }

    public void award(int points) {
        HiConnect.getHmConnectInstance().awardPoints(this, points);
    }

    public void spend(int points) {
        HiConnect.getHmConnectInstance().spendPoints(this, points);
    }

    public void showPoints() {
        HiConnect.getHmConnectInstance().showpoints(this);
    }

    public void popUp() {
        HiConnect.getHmConnectInstance().showPopUpAd(this);
    }

    @Override
    public void getUpdatePoints(int points) {
        balance = points;
    }

    @Override
    public void getUpdatePoints(int points, int earnedPoints) {
        balance = points;
        earned = earnedPoints;
    }

    @Override
    public void getUpdatePointsFailed(String error) {
        failure = error;
    }
}
