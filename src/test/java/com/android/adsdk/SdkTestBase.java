package com.android.adsdk;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import adserver.AdServer;

import com.android.adsdk.example.Device;
import com.android.adsdk.example.HostActivity;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;

/** A host app connected to the ad servers' stand-in. */
public abstract class SdkTestBase {
    AdServer server;
    ActivityController<HostActivity> controller;
    HostActivity host;

    /**
     * HiConnect keeps one banner manager per process, and all tests share one JVM: the field is
     * reset so that each test starts with a new one.
     */
    private static java.lang.reflect.Field displayManager() throws Exception {
        java.lang.reflect.Field field = HiConnect.class.getDeclaredField("hmDisplayAd");
        field.setAccessible(true);
        return field;
    }

    @Before
    public void connect() throws Exception {
        displayManager().set(null, null);
        AdDisplayManager.autoRefresh = true;
        server = AdServer.start();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        ConnectSdk.toreturn = false;
        controller = Robolectric.buildActivity(HostActivity.class).setup();
        host = controller.get();
        await(HiConnect::queryflg);
    }

    @After
    public void stopServer() throws Exception {
        AdDisplayManager.autoRefresh = false;
        AdDisplayManager manager = (AdDisplayManager) displayManager().get(null);
        if (manager != null && manager.timer != null) {
            manager.timer.cancel();
        }
        server.stop();
    }

    static void await(BooleanSupplier condition) {
        assertTrue(Device.await(15, condition));
    }

    /** The title of the host's notification with that id, or null. */
    String notificationTitle(int id) {
        android.app.Notification notification = shadowOf(host.getSystemService(
                android.app.NotificationManager.class)).getNotification(id);
        return notification == null ? null : String.valueOf(shadowOf(notification).getContentTitle());
    }

    /** Waits for a download's failure notification, then checks that its ticker does not replace it. */
    void awaitDownloadFailed(int id, String title) throws InterruptedException {
        await(() -> title.equals(notificationTitle(id)));
        Thread.sleep(1500);
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        org.junit.Assert.assertEquals(title, notificationTitle(id));
    }
}
