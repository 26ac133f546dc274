/*
 * Drives the ad SDK from start to end inside Robolectric against a local AdServer and prints what
 * comes back at each step. The single test starts the server, grants the phone-state permission
 * and builds HostActivity, whose onCreate connects. It then runs points, cookies, the offer wall,
 * the banner and the pop-up in that order, because later steps read balances, dialogs and server
 * report counters left by earlier ones. Each step that finishes on a background thread is waited
 * for through await, which wraps Device.await. Device supplies the installed and opened apps that
 * the SDK checks for.
 */
package com.android.adsdk.example;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import adserver.AdServer;

import com.android.adsdk.HiActivity;
import com.android.adsdk.HiConnect;
import com.android.adsdk.HiOfConnect;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/**
 * A host app using the ad SDK against the ad servers' stand-in: connect, points, cookies, the
 * offer wall with an offer downloaded and installed, the update prompt, a banner and its click,
 * and the pop-up ad. Prints what comes back.
 * Run: mvn -q test -Dtest=AdExample -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class AdExample {
    /**
     * The activity under test. Its notifier callbacks write balance, earned and failure from SDK
     * threads, and the await conditions below read those fields.
     */
    private HostActivity host;

    /**
     * Prints the label, adding " (timed out)" when the condition stayed false for the given
     * seconds. It never throws, so the run goes on after a timeout.
     */
    private void await(String what, int seconds, java.util.function.BooleanSupplier condition) {
        System.out.println(what + (Device.await(seconds, condition) ? "" : " (timed out)"));
    }

    @Test
    public void run() throws Exception {
        AdServer server = AdServer.start();
        // Granted before the activity is set up, so the permission is already held when
        // HostActivity.onCreate connects.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        ActivityController<HostActivity> controller = Robolectric.buildActivity(HostActivity.class).setup();
        host = controller.get();
        // Connecting finishes in the background, so the run waits until HiConnect.queryflg reports
        // true.
        await("connected", 10, HiConnect::queryflg);
        System.out.println("enabled flag: " + HiConnect.queryflg());

        // The expected balances trace one account: award 40 gives 40, spending 15 leaves 25, and
        // spending 1000 is more than 25, so it should end in the failure callback and not in a new
        // balance.
        host.award(40);
        await("award 40 -> balance", 10, () -> host.balance == 40);
        System.out.println("balance: " + host.balance);
        host.spend(15);
        await("spend 15 -> balance", 10, () -> host.balance == 25);
        System.out.println("balance: " + host.balance);
        host.spend(1000);
        await("spend 1000 refused", 10, () -> host.failure != null);
        System.out.println("failure: " + host.failure);
        // Reset to -1 so the await can only pass on a fresh callback, since the expected value 25
        // is already held.
        host.balance = -1;
        host.showPoints();
        await("show points", 10, () -> host.balance == 25);
        // The older entry point takes the app id and secret directly. Only a non-negative balance
        // is waited for, because it reports through the same getUpdatePoints callback.
        HiOfConnect older = new HiOfConnect(host, "skyflyer-app", "skyflyer-secret");
        host.balance = -1;
        older.showpoints(host);
        await("the older HiOfConnect: show points", 10, () -> host.balance >= 0);
        System.out.println("balance: " + host.balance);
        // One cookie is saved through each class and both are read back, to show that either store
        // can be read afterwards.
        HiConnect.savecookie("cookies", "session", "s-123");
        HiOfConnect.savecookie("http://www.example.com/", "visit", "2");
        System.out.println("cookies: " + HiConnect.getcookie("cookies", "session") + ", "
                + HiOfConnect.getcookie("http://www.example.com/", "visit"));

        host.showWall();
        // Robolectric records the started activity instead of launching it, so the intent is taken
        // from the application and HiActivity is built from it by hand.
        Intent wallIntent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        HiActivity wall = Robolectric.buildActivity(HiActivity.class, wallIntent).setup().get();
        // The WebView is reached as the first child of the first child of the content frame, which
        // follows HiActivity's own layout.
        android.webkit.WebView webView = (android.webkit.WebView) ((android.view.ViewGroup) ((android.view.ViewGroup)
                wall.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        // The query string is cut off so that only the page path is printed.
        System.out.println("wall page: " + shadowOf(webView).getLastLoadedUrl().split("\\?")[0]);
        // The object the page's JavaScript calls under the name "wallboard". Its dispatch method
        // is invoked through reflection below, as a page script would call it.
        Object wallboard = shadowOf(webView).getJavascriptInterface("wallboard");
        await("update prompt", 10, () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        System.out.println("update prompt: " + shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        // Declining the update prompt lets the wall go on to the offer.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The offer's steps add up to its point value: 20 for the install and 10 for the one
        // activation step, which gives 30. The download URL points at the local server's port.
        String offer = "{\"ad_id\":101,\"app_name\":\"starnotes\",\"package_name\":\"com.example.starnotes\","
                + "\"track_id\":\"w101\",\"point\":30,\"tips_text\":\"tip\",\"download_url\":\"http://127.0.0.1:"
                + server.port() + "/files/starnotes.apk\",\"steps_point\":{\"install\":20,\"active\":[10]}}";
        wallboard.getClass().getMethod("dispatch", String.class, String.class).invoke(wallboard, "download", offer);
        await("offer downloaded", 20, () -> server.reports("/wallboard/stat/downloaded") == 1);
        // The app is placed among recent tasks before its install is broadcast, so it already
        // looks opened when the install announcement arrives.
        Device.run("com.example.starnotes");
        Device.install("com.example.starnotes");
        await("install reported", 30, () -> server.reports("/wallboard/stat/installed") == 1);
        await("activation reported", 30, () -> server.reports("/wallboard/stat/actived") == 1);
        // The user id comes from the last activation report. The host's balance is then awaited
        // until it equals what the server holds for that user.
        String user = server.lastReport("/wallboard/stat/actived").get("point_user_id");
        await("balance as the server holds it", 30, () -> host.balance == server.points(user));
        System.out.println("points after the offer: " + host.balance + " (earned " + host.earned + ")");

        controller.windowFocusChanged(true);
        await("banner shown", 20, () -> host.adView.getChildCount() > 0);
        await("banner display reported", 10, () -> server.reports("/stat/displayed") >= 1);
        // Tapping the banner's first child goes through the banner click handling. The resulting
        // prompt is read as the latest AlertDialog and accepted with its positive button.
        host.adView.getChildAt(0).performClick();
        AlertDialog offerDownload = ShadowAlertDialog.getLatestAlertDialog();
        System.out.println("banner click: " + shadowOf(offerDownload).getMessage());
        offerDownload.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await("banner app downloaded", 20, () -> server.reports("/stat/downloaded") >= 1);
        Device.run("com.example.puzzlebox");
        Device.install("com.example.puzzlebox");
        await("banner install reported", 40, () -> server.reports("/stat/installed") >= 1);
        await("banner activation reported", 40, () -> server.reports("/stat/actived") >= 1);

        HiConnect.myirtime = 1;
        host.popUp();
        Dialog popUp = ShadowDialog.getLatestDialog();
        // findImage is checked twice because the dialog's view may not be built yet. The run waits
        // until the picture has loaded as a BitmapDrawable.
        await("pop-up picture", 20, () -> findImage(popUp) != null
                && findImage(popUp).getDrawable() instanceof BitmapDrawable);
        System.out.println("pop-up shown: " + popUp.isShowing() + ", displays reported: "
                + server.reports("/intercut/stat/displayed"));
        // Printed as true once canceldialog has dismissed the pop-up.
        HiConnect.canceldialog();
        System.out.println("pop-up closed: " + !popUp.isShowing());
        Thread.sleep(1100);
        host.popUp();
        Dialog second = ShadowDialog.getLatestDialog();
        await("second pop-up picture", 20, () -> findImage(second) != null
                && findImage(second).getDrawable() instanceof BitmapDrawable);
        // Tapping the second pop-up's picture starts its app download, which the server counts
        // under the download-started path.
        findImage(second).performClick();
        await("pop-up app downloaded", 20, () -> server.reports("/stat/downstarted") >= 1);
        Thread.sleep(500);
        // Unlike the other two apps, this one is installed without first being added to recent
        // tasks.
        Device.install("com.example.runlog");
        await("pop-up install reported", 20, () -> server.reports("/intercut/stat/installed") >= 1);
        await("pop-up activation reported", 20, () -> server.reports("/intercut/stat/actived") >= 1);
        server.stop();
    }

    /**
     * Expects the content frame to hold a ViewGroup whose first child is the ImageView. It returns
     * null while the content is not a ViewGroup or has no child yet. A first child that is not an
     * ImageView makes the cast throw.
     */
    static ImageView findImage(Dialog dialog) {
        android.view.View content = dialog.findViewById(android.R.id.content);
        if (!(content instanceof android.view.ViewGroup)) {
            return null;
        }
        android.view.ViewGroup group = (android.view.ViewGroup) ((android.view.ViewGroup) content).getChildAt(0);
        return group == null ? null : (ImageView) group.getChildAt(0);
    }
}
