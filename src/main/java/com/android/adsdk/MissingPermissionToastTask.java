package com.android.adsdk;

import android.content.Context;
import android.widget.Toast;

/**
 * The toast for a missing GET_TASKS permission, posted to the main thread: the running-app checks
 * that find it missing also run on timer threads, which cannot show a toast.
 */
final class MissingPermissionToastTask implements Runnable {
    final Context context;

    MissingPermissionToastTask(Context context) {
        this.context = context;
    }

    public final void run() {
        Toast.makeText(this.context, "权限缺失，请在AndroidManifest.xml中添加", Toast.LENGTH_LONG).show();
    }
}
