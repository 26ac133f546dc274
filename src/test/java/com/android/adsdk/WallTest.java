/*
 * Robolectric tests of the offer wall: HiActivity's web view and back handling, the calls its page
 * makes through the JavaScript interface named wallboard, the download, install and activation of
 * an offer with their reports and points, the package-added handling and the app update prompt.
 * Tests open the wall through the host, catch the started intent and build HiActivity from it,
 * then drive the page's side with wallboard().dispatch(action, json). Download state is read from
 * marker files under the hm folder of external storage together with times in the hmAppStats
 * preferences, which several tests write directly to put an offer into a given state.
 */
package com.android.adsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.adsdk.example.Device;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** The offer wall, its actions, its package receiver and the app update. */
@RunWith(RobolectricTestRunner.class)
public class WallTest extends SdkTestBase {
    /**
     * The package name of the offer built by offer().
     */
    private static final String PACKAGE = "com.example.starnotes";

    /**
     * showWall only records the intent to start HiActivity under Robolectric, so the wall is built
     * from that intent here.
     */
    private HiActivity openWall() {
        host.showWall();
        Intent intent = shadowOf(host.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(HiActivity.class, intent).setup().get();
    }

    private WallBoardJavaScriptInterface wallboard() {
        // HiActivity.webView is static, so this reads the interface of the wall built last.
        return (WallBoardJavaScriptInterface) shadowOf(HiActivity.webView)
                .getJavascriptInterface("wallboard");
    }

    private String offer() {
        // Ad 101 with track id w101: its download URL points at the local server's port, and it
        // gives 20 points for install and 10 for the first activation.
        return "{\"ad_id\":101,\"app_name\":\"starnotes\",\"package_name\":\"" + PACKAGE + "\","
                + "\"track_id\":\"w101\",\"point\":30,\"tips_text\":\"tip\",\"download_url\":\"http://127.0.0.1:"
                + server.port() + "/files/starnotes.apk\",\"steps_point\":{\"install\":20,\"active\":[10]}}";
    }

    private Intent nextStarted() {
        // Each call takes the next started intent off the queue, so calling it once and dropping
        // the result clears an older intent.
        return shadowOf(host.getApplication()).getNextStartedActivity();
    }

    @Test
    public void showOffersOpensTheWallOrTheFailurePage() {
        HiActivity wall = openWall();
        // The wall's URL carries the app code from the host's connect.
        assertTrue(shadowOf(HiActivity.webView).getLastLoadedUrl()
                .startsWith("http://sdk.offerwall.example/api/sdk/wallboard?app_code=skyflyer-app&"));
        assertNotNull(wallboard());
        // The web view client shows the progress bar when a page starts and hides it when the page
        // finishes.
        shadowOf(HiActivity.webView).getWebViewClient().onPageStarted(HiActivity.webView, "u", null);
        assertEquals(View.VISIBLE, wall.progressBar.getVisibility());
        shadowOf(HiActivity.webView).getWebViewClient().onPageFinished(HiActivity.webView, "u");
        assertEquals(View.GONE, wall.progressBar.getVisibility());
        // With history, BACK goes back one page and the wall stays; other keys return false and
        // change nothing, so goBack has run only once.
        shadowOf(HiActivity.webView).setCanGoBack(true);
        wall.onKeyDown(KeyEvent.KEYCODE_BACK, null);
        assertFalse(wall.isFinishing());
        assertFalse(wall.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP,
                new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
        assertEquals(1, shadowOf(HiActivity.webView).getGoBackInvocations());
        // Without history, BACK finishes the wall.
        shadowOf(HiActivity.webView).setCanGoBack(false);
        wall.onKeyDown(KeyEvent.KEYCODE_BACK, null);
        assertTrue(wall.isFinishing());

        // A wall started without the host's intent loads the bare wallboard URL with an empty
        // query.
        Robolectric.buildActivity(HiActivity.class).setup();
        assertEquals("http://sdk.offerwall.example/api/sdk/wallboard?",
                shadowOf(HiActivity.webView).getLastLoadedUrl());

        // When not connected, the wall shows a failure page whose first child is the message text,
        // and BACK finishes it.
        ConnectSdk.toreturn = false;
        HiActivity failed = openWall();
        View page = ((ViewGroup) failed.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("连接失败,请检查网络或返回重试",
                ((TextView) ((ViewGroup) page).getChildAt(0)).getText().toString());
        failed.onKeyDown(KeyEvent.KEYCODE_BACK, null);
        assertTrue(failed.isFinishing());
    }

    @Test
    public void downloadOfAnOfferNotInstalled() throws Exception {
        openWall();
        // Downloading an offer not yet installed reports the download, shows a notification whose
        // id is the ad id 101, and opens the package installer.
        wallboard().dispatch("download", offer());
        await(() -> server.reports("/wallboard/stat/downloaded") == 1);
        assertNotNull(shadowOf(host.getSystemService(android.app.NotificationManager.class)).getNotification(101));
        await(() -> {
            Intent started = nextStarted();
            return started != null && "application/vnd.android.package-archive".equals(started.getType());
        });
        // hmads records the pending install under "in" plus the package name.
        assertEquals(1, new PrefsStore(host, "hmads").getInt("in" + PACKAGE));
        // Installing the package reports the install and awards the install step's 20 points,
        // marking ad 101 as paid for the install in hminsan.
        Device.install(PACKAGE);
        await(() -> server.reports("/wallboard/stat/installed") == 1);
        await(() -> host.balance == 20);
        assertEquals("1", new PrefsStore(host, "hminsan").getValue("101anins"));
    }

    @Test
    public void downloadOfAnInstalledOfferLaunchesItAndReportsActivation() throws Exception {
        openWall();
        // With the package already installed, a download request launches the app instead of
        // fetching it.
        Device.install(PACKAGE);
        // Drops the intent started when the wall opened, so the next one read is the app's launch.
        nextStarted();
        wallboard().dispatch("download", offer());
        assertEquals(PACKAGE, nextStarted().getComponent().getPackageName());
        // The activation is reported and its 10 points earned, counted once in hmactan under the
        // ad id.
        await(() -> server.reports("/wallboard/stat/actived") == 1);
        await(() -> host.earned == 10);
        assertEquals(1, new PrefsStore(host, "hmactan").getInt("101actcount"));
    }

    @Test
    public void downloadsThatFailSaySo() throws Exception {
        HiActivity wall = openWall();
        // A download URL without the .apk ending fails: the notification title turns to the
        // failure text with the APK name and stays so, and no download is reported.
        wallboard().dispatch("download", offer().replace("/files/starnotes.apk", "/files/starnotes"));
        awaitDownloadFailed(101, "下载失败 starnotes.apk");
        assertEquals(0, server.reports("/wallboard/stat/downloaded"));

        server.stop();
        // With the server down, the update download is confirmed in the wall's dialog, its
        // progress dialog closes and a failure toast shows.
        wall.downloadFromUrl(ConnectSdk.updateAppName, ConnectSdk.updateUrl);
        dialogOf(wall).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        android.app.Dialog progress = ShadowDialog.getLatestDialog();
        await(() -> "下载失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(progress.isShowing());
    }

    private static void apkFile(String appName) throws Exception {
        // An empty file at hm/<appName>.apk under external storage, where the wall looks for a
        // downloaded offer.
        File dir = new File(Environment.getExternalStorageDirectory(), "hm");
        dir.mkdirs();
        new File(dir, appName + ".apk").createNewFile();
    }

    @Test
    public void anInstallReportThatFindsNoServerIsSentAtTheNextCheck() throws Exception {
        openWall();
        apkFile("starnotes");
        // The file plus a finish time under the app name with the suffix dFinishTime makes the
        // offer count as already downloaded.
        new PrefsStore(host, "hmAppStats").putLong("starnotesdFinishTime", System.currentTimeMillis());
        wallboard().dispatch("download", offer());
        Device.install(PACKAGE);
        // The install happens while the server is down, so the install report cannot be delivered
        // at once.
        server.stop();
        Thread.sleep(6000);
        server = adserver.AdServer.start();
        // After the restart the report must still arrive, within 25 seconds.
        assertTrue(Device.await(25, () -> server.reports("/wallboard/stat/installed") == 1));
    }

    @Test
    public void checkstateGivesEachOfTheFourStates() throws Exception {
        openWall();
        Device.install("com.example.installed");
        apkFile("downloaded");
        apkFile("downloading");
        apkFile("stale");
        // Keys are the app name followed by dFinishTime or dStart.
        PrefsStore stats = new PrefsStore(host, "hmAppStats");
        stats.putLong("downloadeddFinishTime", System.currentTimeMillis());
        stats.putLong("downloadingdStart", System.currentTimeMillis());
        stats.putLong("staledStart", System.currentTimeMillis() - 60000);
        JSONObject request = new JSONObject();
        // Five offers, each keyed in the request as k plus its ad id: one installed, one with no
        // file, one with a file and a finish time, one with a file and a recent start, and one
        // whose start is 60 seconds old.
        String[][] apps = {{"1", "com.example.installed", "installed"}, {"2", "com.example.none", "none"},
                {"3", "com.example.downloaded", "downloaded"}, {"4", "com.example.downloading", "downloading"},
                {"5", "com.example.stale", "stale"}};
        for (String[] app : apps) {
            request.put("k" + app[0], new JSONObject().put("ad_id", app[0]).put("package_name", app[1])
                    .put("app_name", app[2]).toString());
        }
        JSONObject states = new JSONObject(wallboard().dispatch("checkstate", request.toString()));
        // Expected states by ad id: installed 1, no file 0, downloaded 2, downloading 3, and a
        // start older than the limit counts as 0 again.
        String[] expected = {"1", "0", "2", "3", "0"};
        for (int i = 0; i < expected.length; i++) {
            assertEquals(expected[i], states.getJSONObject(String.valueOf(i + 1)).getString("state"));
        }
    }

    @Test
    public void aDownloadStillRunningIsNotStartedAgainForFiftySeconds() throws Exception {
        openWall();
        apkFile("starnotes");
        PrefsStore stats = new PrefsStore(host, "hmAppStats");
        // A start time that is still fresh marks the download as running, so the request is
        // ignored and nothing is reported after a second.
        stats.putLong("starnotesdStart", System.currentTimeMillis());
        wallboard().dispatch("download", offer());
        Thread.sleep(1000);
        assertEquals(0, server.reports("/wallboard/stat/downloaded"));
        // With the start moved 51 seconds back, past the 50-second limit, the same request
        // downloads again.
        stats.putLong("starnotesdStart", System.currentTimeMillis() - 51000);
        wallboard().dispatch("download", offer());
        await(() -> server.reports("/wallboard/stat/downloaded") == 1);
    }

    @Test
    public void backPageByLevel() {
        HiActivity wall = openWall();
        // With history, a detail-level backPage returns null, sets pageState to 1 and keeps the
        // wall; goBack is posted to the main looper, so it has run only after idling.
        shadowOf(HiActivity.webView).setCanGoBack(true);
        assertNull(wallboard().dispatch("backPage", "{\"page_level\":\"detail\"}"));
        assertEquals(1, wall.pageState);
        assertFalse(wall.isFinishing());
        ShadowLooper.idleMainLooper();
        assertEquals(1, shadowOf(HiActivity.webView).getGoBackInvocations());
        // A list-level backPage sets pageState to 0 and finishes the wall; backPage1 finishes a
        // wall at once.
        wallboard().dispatch("backPage", "{\"page_level\":\"list\"}");
        assertEquals(0, wall.pageState);
        assertTrue(wall.isFinishing());
        HiActivity other = openWall();
        wallboard().dispatch("backPage1", "");
        assertTrue(other.isFinishing());
    }

    @Test
    public void packageAddedLaunchesTheAppAndReportsItsActivation() throws Exception {
        openWall();
        // The offer stored under its package name in hmads, together with the pending-install
        // mark, is what the package-added handling reads.
        new PrefsStore(host, "hmads").putValue(PACKAGE, offer());
        new PrefsStore(host, "hmads").putInt("in" + PACKAGE, 1);
        Device.run(PACKAGE);
        Device.install(PACKAGE);
        // Installing launches the app and reports its activation with the stored offer's track id.
        assertEquals(PACKAGE, nextStarted().getComponent().getPackageName());
        await(() -> server.reports("/wallboard/stat/actived") == 1);
        assertEquals("w101", server.lastReport("/wallboard/stat/actived").get("track_id"));
    }

    /** The latest alert dialog when it belongs to that activity. */
    private static AlertDialog dialogOf(android.app.Activity activity) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // A dialog's context wraps the activity, so its base context is compared to tell whose
        // dialog it is.
        return dialog != null
                && ((android.content.ContextWrapper) dialog.getContext()).getBaseContext() == activity
                ? dialog : null;
    }

    /** The update prompt of that wall, once its delayed check has run. */
    private static AlertDialog prompt(HiActivity wall, int seconds) {
        // Waits up to the given seconds for the wall's delayed update check; returns null if no
        // prompt appeared by then.
        Device.await(seconds, () -> dialogOf(wall) != null);
        return dialogOf(wall);
    }

    @Test
    public void updatePromptAtMostOnceADayDownloadsAndAsksToInstall() throws Exception {
        HiActivity wall = openWall();
        // The title names the app from the update offer.
        AlertDialog prompt = prompt(wall, 15);
        assertEquals("应用skyflyer有新版本", shadowOf(prompt).getTitle().toString());
        // Declining stores the current time in hmVerCheck under the app name, and a wall opened
        // next shows no prompt within 7 seconds.
        prompt.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(new PrefsStore(host, "hmVerCheck").getLong("skyflyer") > System.currentTimeMillis() - 5000);
        assertNull(prompt(openWall(), 7));

        // With the stored time 25 hours back, past a day, a new wall prompts again.
        new PrefsStore(host, "hmVerCheck").putLong("skyflyer", System.currentTimeMillis() - 25 * 3600 * 1000L);
        prompt = prompt(openWall(), 15);
        // Drops the wall's own start intent, so the wait below sees only the install intent.
        nextStarted();
        // Accepting downloads the update to hm/skyflyer.apk under external storage and then starts
        // an intent whose data path is that file.
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> {
            Intent started = nextStarted();
            return started != null && started.getData() != null
                    && started.getData().getPath().endsWith("/hm/skyflyer.apk");
        });
        assertTrue(new File(Environment.getExternalStorageDirectory(), "hm/skyflyer.apk").exists());
    }

    @Test
    public void checkUpdatePromptsFromItsWorkerThreadAndOpensTheUpdate() {
        // checkUpdate runs its check on a worker thread; the prompt appears on the host with the
        // version from the update offer.
        new HmOffers(host).checkUpdate();
        await(() -> dialogOf(host) != null);
        AlertDialog prompt = dialogOf(host);
        assertEquals("应用有新版本 1.1", shadowOf(prompt).getTitle().toString());
        assertTrue(prompt.isShowing());
        // Accepting opens the update URL with ACTION_VIEW and then closes the prompt.
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> {
            Intent started = nextStarted();
            return started != null && Intent.ACTION_VIEW.equals(started.getAction())
                    && started.getDataString().endsWith("/files/skyflyer-1.1.apk");
        });
        await(() -> !prompt.isShowing());
    }
}
