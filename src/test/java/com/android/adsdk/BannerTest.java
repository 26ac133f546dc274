/*
 * Robolectric tests that drive the banner ad path from fetch to display, reporting, refresh, click
 * handling and app install tracking, using a local test server. The host activity, controller and
 * server come from the base class, and the static HiConnect instance is shared across requests.
 * Most checks wait on server reports or on the ad view's children. Tests stop and restart the
 * server to force failures.
 */
package com.android.adsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.android.adsdk.example.Device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBitmapFactory;

/** The banner. */
@RunWith(RobolectricTestRunner.class)
public class BannerTest extends SdkTestBase {

    /**
     * Giving the window focus starts the banner. The first child of the ad view is returned once
     * one exists.
     */
    private View showBanner() {
        controller.windowFocusChanged(true);
        await(() -> host.adView.getChildCount() > 0);
        return host.adView.getChildAt(0);
    }

    /**
     * Returns null until a display report exists, so waits can poll it before the first banner is
     * shown.
     */
    private String displayedAd() {
        java.util.Map<String, String> report = server.lastReport("/stat/displayed");
        return report == null ? null : report.get("ad_id");
    }

    /**
     * Each call takes the next queued started intent, so a second call returns a later one.
     */
    private Intent nextStarted() {
        return shadowOf(host.getApplication()).getNextStartedActivity();
    }

    @Test
    @Config(qualifiers = "w1080dp-h1920dp")
    public void bannerIsFetchedShownReportedAndRefreshed() {
        // Set to 3 seconds, below 8, so the second ad must come from the 10-second fallback.
        HiConnect.myrtime = 3;
        View banner = showBanner();
        // The width follows the 1080dp qualifier, while the decoded picture stays 320 pixels wide.
        assertEquals(1080, banner.getLayoutParams().width);
        assertTrue(banner.getBackground() instanceof BitmapDrawable);
        assertEquals(320, ((BitmapDrawable) banner.getBackground()).getBitmap().getWidth());
        await(() -> "201".equals(displayedAd()));
        long shown = System.currentTimeMillis();
        // The first display has no previous ad, while the second reports 201 as its last_ad_id.
        assertNull(server.lastReport("/stat/displayed").get("last_ad_id"));
        assertEquals("201", new PrefsStore(host, "hmbpre").getValue("hmbpreid"));
        // Under 8 seconds the refresh falls back to 10.
        await(() -> "202".equals(displayedAd()));
        // The bound is 9000 rather than 10000, leaving room for the delay before shown was taken.
        assertTrue(System.currentTimeMillis() - shown > 9000);
        assertEquals("201", server.lastReport("/stat/displayed").get("last_ad_id"));
    }

    private static android.graphics.Bitmap picture(View banner) {
        return ((BitmapDrawable) banner.getBackground()).getBitmap();
    }

    @Test
    public void aPictureThatDoesNotDecodeIsFetchedAgainNextTime() {
        // With invalid data not allowed, the junk bytes decode to a null bitmap.
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        server.files.put("banner_puzzlebox.png", "no picture".getBytes());
        // A one-element array lets the lambda read a value that the loop replaces.
        View[] shown = {showBanner()};
        assertNull(picture(shown[0]));
        server.files.clear();
        // After two more requests, ad 201 comes back with a picture that decodes, so the failed
        // bytes were not reused.
        for (int i = 0; i < 2; i++) {
            HiConnect.getHmConnectInstance().getDisplayAd(host.adView);
            await(() -> host.adView.getChildAt(0) != shown[0]);
            shown[0] = host.adView.getChildAt(0);
        }
        assertEquals("201", displayedAd());
        assertNotNull(picture(shown[0]));
    }

    @Test
    public void aFailedFetchReachesTheNotifierAndTheNextRefreshShowsABanner() throws Exception {
        // One-element arrays let the anonymous callback store results for the waits to read.
        String[] failed = new String[1];
        View[] shown = new View[1];
        // The request made while the server is stopped must reach the failure callback.
        server.stop();
        HiConnect.getHmConnectInstance().getDisplayAd(new BNOTIF() {
            public void getDisplayAdResponse(View view) {
                shown[0] = view;
            }

            public void getDisplayAdResponseFailed(String error) {
                failed[0] = "failed";
            }
        });
        await(() -> failed[0] != null);
        // The server field is reassigned so that later report lookups use the new instance.
        server = adserver.AdServer.start();
        await(() -> shown[0] != null);
        await(() -> "201".equals(displayedAd()));
    }

    @Test
    public void clickOnAnAppNotInstalledDownloadsItAndFollowsTheInstall() {
        showBanner().performClick();
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("免费体验应用:puzzlebox!", shadowOf(offer).getMessage().toString());
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> server.reports("/stat/clicked") == 1);
        await(() -> server.reports("/stat/downloaded") == 1);
        // Accepting the dialog leads to a click report, a download report and a notification.
        assertTrue(shadowOf(host.getSystemService(NotificationManager.class)).getAllNotifications().size() > 0);
        // Waits for an intent carrying the package-archive MIME type.
        await(() -> {
            Intent started = nextStarted();
            return started != null && "application/vnd.android.package-archive".equals(started.getType());
        });
        Device.run("com.example.puzzlebox");
        Device.install("com.example.puzzlebox");
        // After the install, the next started activity is the installed app.
        assertEquals("com.example.puzzlebox", nextStarted().getComponent().getPackageName());
        assertTrue(Device.await(30, () -> server.reports("/stat/installed") == 1));
        assertTrue(Device.await(20, () -> server.reports("/stat/actived") == 1));
        // The stored activation time must fall within the last minute.
        assertTrue(new PrefsStore(host, "hmbanneractan").getLong("actscom.example.puzzleboxacttime")
                > System.currentTimeMillis() - 60000);
    }

    @Test
    public void aDownloadThatFailsSaysSo() throws Exception {
        showBanner().performClick();
        // The server is stopped after the dialog is shown but before it is accepted, so the
        // download fails.
        server.stop();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        awaitDownloadFailed(201, "下载失败 puzzlebox.apk");
    }

    @Test
    public void clickOnAnInstalledAppLaunchesItAndOtherAdsOpenTheirPage() {
        Device.install("com.example.puzzlebox");
        // Takes one pending intent, if any, so the check after the click reads the click's launch.
        nextStarted();
        showBanner().performClick();
        assertEquals("com.example.puzzlebox", nextStarted().getComponent().getPackageName());
        // An installed app launches directly without an offer dialog.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // The next ad, 202, opens its page through ACTION_VIEW instead of launching an app.
        HiConnect.getHmConnectInstance().getDisplayAd(host.adView);
        await(() -> "202".equals(displayedAd()));
        host.adView.getChildAt(0).performClick();
        Intent page = nextStarted();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("http://www.example.com/weather", page.getDataString());
        // Both clicks in this test are reported, for a total of two.
        await(() -> server.reports("/stat/clicked") == 2);
        assertFalse(server.lastReport("/stat/clicked").get("ad_id").isEmpty());
    }
}
