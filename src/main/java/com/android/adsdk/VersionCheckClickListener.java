/*
 * On a dialog click, whichever button was pressed, stores the current time under the given key in
 * the "hmVerCheck" store.
 */
package com.android.adsdk;

import android.content.DialogInterface;

final class VersionCheckClickListener implements DialogInterface.OnClickListener {
    final HiActivity activity;
    private final String key;

    VersionCheckClickListener(HiActivity activity, String key) {
        this.activity = activity;
        this.key = key;
    }

    public final void onClick(DialogInterface dialog, int which) {
        String key = this.key;
        // The empty-string join turns a null key into the text "null" rather than throwing.
        new PrefsStore(this.activity, "hmVerCheck").putLong("" + key, System.currentTimeMillis());
    }
}
