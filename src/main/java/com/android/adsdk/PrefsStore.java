package com.android.adsdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;

/**
 * 本地存储: the SharedPreferences of the given name.
 */
public class PrefsStore {
	/** getLong's value for a key never stored: "not yet". */
	static final long ABSENT_TIME = 1111111111L;

	private final SharedPreferences prefs;

	/** A name such as a cookie's URL is encoded to a valid file name. */
	public PrefsStore(Context context, String name) {
		prefs = context.getSharedPreferences(Uri.encode(name), Context.MODE_PRIVATE);
	}

	public void putValue(String key, String value) {
		prefs.edit().putString(key, value).commit();
	}

	public String getValue(String key) {
		return prefs.getString(key, null);
	}

	public void putInt(String key, int value) {
		prefs.edit().putInt(key, value).commit();
	}

	public int getInt(String key) {
		return prefs.getInt(key, 0);
	}

	public void putLong(String key, long value) {
		prefs.edit().putLong(key, value).commit();
	}

	public long getLong(String key) {
		return prefs.getLong(key, ABSENT_TIME);
	}
}
