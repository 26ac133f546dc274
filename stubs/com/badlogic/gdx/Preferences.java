/*
 * Stand-in for the engine's preferences (libGDX's Preferences), kept in Android SharedPreferences.
 */
package com.badlogic.gdx;

import android.content.SharedPreferences;

public final class Preferences {
    private final SharedPreferences preferences;
    private final SharedPreferences.Editor editor;

    public Preferences(SharedPreferences preferences) {
        this.preferences = preferences;
        this.editor = preferences.edit();
    }

    public void putBoolean(String key, boolean value) {
        editor.putBoolean(key, value);
    }

    /** The stored flag, false when absent. Reads what is stored, not what is waiting for flush(). */
    public boolean getBoolean(String key) {
        return preferences.getBoolean(key, false);
    }

    /** Flush. */
    public void flush() {
        editor.commit();
    }
}
