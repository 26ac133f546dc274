/*
 * Fills in Robolectric's package manager and activity manager so the SDK sees other apps as
 * installed and opened. install registers a package with an exported launcher activity named
 * package + ".Main", then broadcasts PACKAGE_ADDED. run adds a recent task that points at the same
 * component name, so the two methods agree on the app. await polls a condition while idling the
 * main looper, which lets main-thread work posted by SDK threads run during the wait.
 */
package com.android.adsdk.example;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** The device's part, which Robolectric does not do: installing and running other apps. */
public final class Device {
    /** Installs an app with a launcher activity and announces it, as the installer would. */
    public static void install(String packageName) {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new android.content.pm.ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        ComponentName main = new ComponentName(packageName, packageName + ".Main");
        shadowOf(app.getPackageManager()).installPackage(info);
        // Returns the ActivityInfo it registered, which is then marked exported so that other
        // packages can start it.
        ActivityInfo activity = shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
        activity.exported = true;
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        try {
            // addIntentFilterForActivity declares a checked exception, which is rethrown unchecked
            // so callers need no try.
            shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, launcher);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        // The data URI has the "package:" form used by package broadcasts. Idling right after lets
        // receivers handle the broadcast before install returns.
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + packageName)));
        ShadowLooper.idleMainLooper();
    }

    /** Puts the app among the recent tasks, as when the user has opened it. */
    public static void run(String packageName) {
        ActivityManager.RecentTaskInfo task = new ActivityManager.RecentTaskInfo();
        task.baseIntent = new Intent(Intent.ACTION_MAIN).setComponent(
                new ComponentName(packageName, packageName + ".Main"));
        ActivityManager manager = (ActivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.ACTIVITY_SERVICE);
        // The existing tasks, at most 64, are copied and the new one is appended, so earlier run
        // calls are kept. Calling run twice for one package adds it twice.
        List<ActivityManager.RecentTaskInfo> running = new ArrayList<>(manager.getRecentTasks(64, 0));
        running.add(task);
        shadowOf(manager).setRecentTasks(running);
    }

    /** Waits up to the given seconds for a condition that background threads make true. */
    public static boolean await(int seconds, java.util.function.BooleanSupplier condition) {
        // The multiplication is done in long; for example, 10 seconds becomes a deadline 10000 ms
        // ahead.
        long end = System.currentTimeMillis() + seconds * 1000L;
        // The condition is checked before any wait, so one that is already true returns at once
        // after a single idle.
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            // Each pass runs the queued main-looper work and then sleeps 50 ms, giving background
            // threads time to move on.
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // The interrupt flag is restored and the wait counts as failed.
                Thread.currentThread().interrupt();
                return false;
            }
        }
        // A final idle runs the work queued by whatever made the condition true, before the caller
        // reads the results.
        ShadowLooper.idleMainLooper();
        return true;
    }
}
