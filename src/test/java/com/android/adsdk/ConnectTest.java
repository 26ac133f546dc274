/*
 * Robolectric tests of the SDK's connect step, its points calls, its cookie store and the older
 * HiOfConnect entry, each run against the local AdServer and the HostActivity that SdkTestBase
 * builds and connects before every test. The host's award, spend and showPoints calls answer on
 * other threads, so the tests poll with await until the host's balance or failure field, the
 * points preferences or the server's records change. Tests that connect again first clear
 * ConnectSdk.toreturn, which handleConnectResponse sets from the answer's enabled field.
 */
package com.android.adsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.telephony.TelephonyManager;

import com.android.adsdk.example.HostActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Connect, points, cookies and the older HiOfConnect. */
@RunWith(RobolectricTestRunner.class)
public class ConnectTest extends SdkTestBase {

    /**
     * The preferences file where the SDK keeps the points balance under hmOfferPoints and a spend
     * that has not reached the server under hmOfPNeedtoann.
     */
    private SharedPreferences pointsPrefs() {
        return host.getSharedPreferences("hmPointsPrefrences", Context.MODE_PRIVATE);
    }

    @Test
    public void connectFromTheManifestSetsTheFlagAndTheUpdateOffer() {
        // The setup in SdkTestBase already connected with the manifest's values, so the flag and
        // the update offer from that answer are in place before this test runs.
        assertTrue(HiConnect.queryflg());
        assertTrue(ConnectSdk.versionUpdate);
        assertEquals("skyflyer", ConnectSdk.updateAppName);
        assertTrue(ConnectSdk.updateUrl.endsWith("/files/skyflyer-1.1.apk"));
        // The parameters start with app code, secret and channel id in that order; the test
        // expects player1 as the points user here, while a reconnect below switches it to the
        // emulator id.
        String params = ConnectSdk.getURLParams();
        assertTrue(params.startsWith("app_code=skyflyer-app&app_secretkey=skyflyer-secret&channel_id=7&"));
        assertTrue(params.contains("&point_user_id=player1&"));
        assertTrue(params.contains("&package_name=com.kf.skyflyer&"));
        assertTrue(params.contains("&imei=emulator"));

        // The server's answer for these credentials turns the flag off; await polls because the
        // connect answers on another thread.
        HiConnect.ConnectHM(host, "closed-app", "closed-secret");
        await(() -> !HiConnect.queryflg());
    }

    @Test
    public void everyConnectFormConnects() {
        // The three ConnectHM overloads with two, three and four arguments.
        for (Runnable form : new Runnable[] {
                () -> HiConnect.ConnectHM(host, "skyflyer-app", "skyflyer-secret"),
                () -> HiConnect.ConnectHM(host, "skyflyer-app", "skyflyer-secret", "3"),
                () -> HiConnect.ConnectHM(host, "skyflyer-app", "skyflyer-secret", "3", "")}) {
            // Cleared before each form, so the wait below passes only once that form's connect has
            // set the flag again.
            ConnectSdk.toreturn = false;
            form.run();
            await(HiConnect::queryflg);
        }
        // After the last form, which passes an empty fourth argument, the emulator id is sent as
        // the points user instead of player1.
        assertTrue(ConnectSdk.getURLParams().contains("&point_user_id=emulator"));
    }

    @Test
    public void withoutThePhonePermissionTheEmulatorIdIsTheUser() {
        // Even with READ_PHONE_STATE revoked, the points user is still the emulator id.
        shadowOf(host.getSystemService(TelephonyManager.class)).setReadPhoneStatePermission(false);
        ConnectSdk.toreturn = false;
        HiConnect.ConnectHM(host, "skyflyer-app", "skyflyer-secret", "3", "");
        await(HiConnect::queryflg);
        assertTrue(ConnectSdk.getURLParams().contains("&point_user_id=emulator"));
    }

    @Test
    public void connectAnswers() {
        // A success answer with enabled false is accepted (returns true) but leaves the flag off.
        assertTrue(ConnectSdk.handleConnectResponse("{\"state\":\"success\",\"data\":{\"enabled\":\"false\","
                + "\"update\":{\"new_version\":\"false\"}}}"));
        assertFalse(ConnectSdk.toreturn);
        // With enabled true and a new version, the flag is set and the update's app name and
        // download URL are stored.
        assertTrue(ConnectSdk.handleConnectResponse("{\"state\":\"success\",\"data\":{\"enabled\":\"true\","
                + "\"update\":{\"new_version\":\"true\",\"version_code\":\"3\",\"version_name\":\"2\","
                + "\"download_url\":\"http://u/a.apk\",\"app_name\":\"other\"}}}"));
        assertTrue(ConnectSdk.toreturn);
        assertEquals("other", ConnectSdk.updateAppName);
        assertEquals("http://u/a.apk", ConnectSdk.updateUrl);
        // An error state returns false and leaves the flag as the previous answer set it; text
        // that is not JSON also returns false without throwing.
        assertFalse(ConnectSdk.handleConnectResponse("{\"state\":\"error\",\"data\":{}}"));
        assertTrue(ConnectSdk.toreturn);
        assertFalse(ConnectSdk.handleConnectResponse("not json"));
    }

    @Test
    public void pointsAreAwardedSpentReadAndStored() throws Exception {
        // The award reaches the server, and both the host's balance and the stored hmOfferPoints
        // follow the answer: 40, then 40 − 15 = 25.
        host.award(40);
        await(() -> host.balance == 40);
        assertEquals(40, pointsPrefs().getInt("hmOfferPoints", 0));
        host.spend(15);
        await(() -> host.balance == 25);
        // Balance is set to -1 first, so the wait can only pass once showPoints has fetched 25
        // again.
        host.balance = -1;
        host.showPoints();
        await(() -> host.balance == 25);
        assertEquals(25, server.points("player1"));

        // Spending 100 from a balance of 25 reports a failure to the host, and the server keeps
        // 25.
        host.spend(100);
        await(() -> host.failure != null);
        assertEquals(25, server.points("player1"));
        // Awarding 0 calls back neither way: after a second's sleep the balance is still -1,
        // failure is still null and the server total is unchanged.
        host.balance = -1;
        host.failure = null;
        host.award(0);
        Thread.sleep(1000);
        assertEquals(-1, host.balance);
        assertNull(host.failure);
        assertEquals(25, server.points("player1"));
        // With the server stopped, showPoints ends in a failure callback.
        server.stop();
        host.showPoints();
        await(() -> host.failure != null);
    }

    @Test
    public void aSpendNotSentIsSentAtTheNextConnect() throws Exception {
        host.award(30);
        await(() -> host.balance == 30);
        // The server is stopped before the spend, so the 10 points are kept in hmOfPNeedtoann
        // instead.
        server.stop();
        host.spend(10);
        await(() -> host.failure != null);
        assertEquals(10, pointsPrefs().getInt("hmOfPNeedtoann", 0));

        // The new server starts with no points for player1, so awarding 30 brings it to 30; the
        // wait is on the server, not the host.
        server = adserver.AdServer.start();
        host.award(30);
        await(() -> server.points("player1") == 30);
        // Reconnecting sends the saved spend: the server goes from 30 to 20, the pending amount
        // drops to 0 and the stored balance becomes 20.
        HiConnect.ConnectHM(host);
        await(() -> server.points("player1") == 20);
        await(() -> pointsPrefs().getInt("hmOfPNeedtoann", -1) == 0);
        assertEquals(20, pointsPrefs().getInt("hmOfferPoints", 0));
    }

    @Test
    public void cookies() {
        // HiConnect keys its cookies by a store name; a cookie never saved reads as null.
        HiConnect.savecookie("cookies", "session", "s-1");
        assertEquals("s-1", HiConnect.getcookie("cookies", "session"));
        assertNull(HiConnect.getcookie("cookies", "other"));
        new HiOfConnect(host, "skyflyer-app", "skyflyer-secret");
        // HiOfConnect keys cookies by URL, so the same cookie name under another URL reads as
        // null.
        HiOfConnect.savecookie("http://www.example.com/a", "visit", "2");
        assertEquals("2", HiOfConnect.getcookie("http://www.example.com/a", "visit"));
        assertNull(HiOfConnect.getcookie("http://www.example.com/b", "visit"));
    }

    @Test
    public void theOlderHiOfConnectConnectsAndHandlesPoints() {
        ConnectSdk.toreturn = false;
        // The constructor connects without a separate connect call, and the new instance becomes
        // the one getHmConnectInstance returns.
        HiOfConnect older = new HiOfConnect(host, "skyflyer-app", "skyflyer-secret");
        await(HiOfConnect::queryflg);
        assertSame(older, HiOfConnect.getHmConnectInstance());
        // Points go through the older entry too: award 12, then spend 2, leaves 10.
        older.awardPoints(host, 12);
        await(() -> host.balance == 12);
        older.spendPoints(host, 2);
        await(() -> host.balance == 10);
        // showOffers starts HiActivity, the offer wall.
        older.showOffers(host);
        assertEquals(HiActivity.class.getName(), org.robolectric.Shadows.shadowOf(host.getApplication())
                .getNextStartedActivity().getComponent().getClassName());
    }
}
