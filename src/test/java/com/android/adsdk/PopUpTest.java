/*
 * Robolectric tests of the pop-up ad: showing it through the host, loading its picture from the
 * server, the display and click reports, the rule of at most one pop-up per interval, and the
 * choice of the next ad. The last display time is kept under QM_DIS_I_T in the QM_ACT_I_T
 * preferences, and tests write 0 there to let another pop-up show at once. showPopUp is the shared
 * step: it checks that host.popUp opened a new dialog and waits until the picture, loaded off the
 * main thread, has become a bitmap.
 */
package com.android.adsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.view.ViewGroup;

import com.android.adsdk.example.Device;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The pop-up ad. */
@RunWith(RobolectricTestRunner.class)
public class PopUpTest extends SdkTestBase {

    @Before
    public void defaultInterval() {
        // HiConnect.myirtime is static and the tests share one JVM, so it is reset to 0 before
        // each test.
        HiConnect.myirtime = 0;
    }

    private PopUpDialog showPopUp() {
        // The latest dialog is recorded first, so assertNotSame can prove popUp opened a new one.
        Dialog before = ShadowDialog.getLatestDialog();
        host.popUp();
        Dialog latest = ShadowDialog.getLatestDialog();
        assertNotSame(before, latest);
        PopUpDialog popUp = (PopUpDialog) latest;
        // The picture arrives asynchronously; only once a BitmapDrawable is set is the dialog
        // fully shown.
        await(() -> popUp.picture.getDrawable() instanceof BitmapDrawable);
        return popUp;
    }

    @Test
    public void showsThePictureReportsTheDisplayAndCloses() {
        PopUpDialog popUp = showPopUp();
        assertTrue(popUp.isShowing());
        // Ad 301 is shown first, and its display is reported exactly once.
        assertEquals("301", popUp.adId);
        await(() -> server.reports("/intercut/stat/displayed") == 1);
        ViewGroup layout = (ViewGroup) popUp.picture.getParent();
        // Child 1 of the picture's parent is the close control; clicking it dismisses the dialog.
        layout.getChildAt(1).performClick();
        assertFalse(popUp.isShowing());
    }

    @Test
    public void aPictureThatDoesNotDecodeIsFetchedAgainNextTime() {
        // Invalid image data now decodes to a null bitmap instead of a placeholder, so the bytes
        // served below give a drawable with no bitmap.
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        // The server serves these bytes in place of the pop-up's picture.
        server.files.put("intercut_cardtable.png", "no picture".getBytes());
        host.popUp();
        PopUpDialog first = (PopUpDialog) ShadowDialog.getLatestDialog();
        await(() -> server.reports("/intercut/stat/displayed") == 1);
        // Idling the main looper lets the posted drawable reach the picture view before it is
        // checked.
        ShadowLooper.idleMainLooper();
        assertNull(((BitmapDrawable) first.picture.getDrawable()).getBitmap());
        // Clearing the override makes the server send the real picture again.
        server.files.clear();
        PopUpDialog popUp = first;
        // Each round cancels the current dialog and zeroes the last display time so the next popUp
        // is allowed; the last dialog shown must again be ad 301, now with a decoded bitmap.
        for (int i = 0; i < 2; i++) {
            HiConnect.canceldialog();
            new PrefsStore(host, SdkConstants.QM_ACT_I_T).putLong(SdkConstants.QM_DIS_I_T, 0);
            popUp = showPopUp();
        }
        assertEquals("301", popUp.adId);
        assertNotNull(((BitmapDrawable) popUp.picture.getDrawable()).getBitmap());
    }

    @Test
    public void atMostOneInTheIntervalAndOnlyWithANetwork() {
        PopUpDialog popUp = showPopUp();
        HiConnect.canceldialog();
        // Called again within the interval, popUp opens nothing, so the latest dialog is still the
        // first.
        host.popUp();
        assertSame(popUp, ShadowDialog.getLatestDialog());

        // The last display is moved 11 seconds back, so only the missing active network keeps the
        // next pop-up from showing.
        new PrefsStore(host, SdkConstants.QM_ACT_I_T).putLong(SdkConstants.QM_DIS_I_T, System.currentTimeMillis() - 11000);
        ConnectivityManager connectivity = host.getSystemService(ConnectivityManager.class);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        host.popUp();
        assertSame(popUp, ShadowDialog.getLatestDialog());
    }

    @Test
    public void initPopAdShowsThePopUpOnceConnected() throws Exception {
        // The flag is cleared, so initPopAd runs before the SDK counts as connected.
        ConnectSdk.toreturn = false;
        Dialog before = ShadowDialog.getLatestDialog();
        HiConnect.getHmConnectInstance().initPopAd(host);
        // After 300 ms and an idle main looper, no new dialog has appeared.
        Thread.sleep(300);
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertSame(before, ShadowDialog.getLatestDialog());
        // Once the connect answers, the pending pop-up is shown.
        HiConnect.ConnectHM(host);
        await(() -> ShadowDialog.getLatestDialog() instanceof PopUpDialog && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aClickDownloadsAndFollowsTheInstallAndActivation() {
        PopUpDialog popUp = showPopUp();
        // Clicking the picture dismisses the dialog, reports the click and the download start, and
        // opens the package installer for the APK.
        popUp.picture.performClick();
        assertFalse(popUp.isShowing());
        await(() -> server.reports("/intercut/stat/clicked") == 1);
        await(() -> server.reports("/stat/downstarted") == 1);
        await(() -> {
            Intent started = shadowOf(host.getApplication()).getNextStartedActivity();
            return started != null && "application/vnd.android.package-archive".equals(started.getType());
        });
        // Installing the package triggers the installed and activated reports, the latter with
        // track id i301.
        Device.install("com.example.cardtable");
        await(() -> server.reports("/intercut/stat/installed") == 1);
        await(() -> server.reports("/intercut/stat/actived") == 1);
        assertEquals("i301", server.lastReport("/intercut/stat/actived").get("track_id"));

        // With 301's app installed, the next pop-up is ad 302.
        new PrefsStore(host, SdkConstants.QM_ACT_I_T).putLong(SdkConstants.QM_DIS_I_T, 0);
        assertEquals("302", showPopUp().adId);
    }

    @Test
    public void theNextAdSkipsInstalledAndActivatedAppsAndWraps() throws Exception {
        // Three ads whose only field is a package name, a to c.
        JSONArray ads = new JSONArray();
        for (String name : new String[] {"a", "b", "c"}) {
            ads.put(new JSONObject().put("package_name", "com.example." + name));
        }
        // Starting at index 1, ad b is free, so 1 is returned.
        assertEquals(1, AdTools.nextAdToShow(host, ads, 1));
        Device.install("com.example.b");
        // With b installed, the search moves on to c at index 2.
        assertEquals(2, AdTools.nextAdToShow(host, ads, 1));
        // A recent activation time for c in hmbanneractan also excludes it, so the search wraps to
        // a at index 0.
        new PrefsStore(host, "hmbanneractan").putLong("actscom.example.cacttime", System.currentTimeMillis());
        assertEquals(0, AdTools.nextAdToShow(host, ads, 1));
        Device.install("com.example.a");
        // With a installed too, no ad is left from index 2, so the result is -1.
        assertEquals(-1, AdTools.nextAdToShow(host, ads, 2));
    }
}
