/*
 * Thin base over Android SharedPreferences: the constructor opens one named file from the
 * application context, and the getters and setters read or write single keys with fixed defaults.
 */
package com.mm.adscanner.base;

import android.content.Context;
import android.content.SharedPreferences;

public abstract class SharedPrefs {
    protected Context context;
    protected SharedPreferences prefs;

    protected SharedPrefs(Context context, String prefName, int mode) {
        this.context = context.getApplicationContext();
        prefs = this.context.getSharedPreferences(prefName, mode);
    }

    public int getInt(String key) {
        // Missing keys read as -1, so callers cannot tell a stored -1 from an absent value.
        return prefs.getInt(key, -1);
    }

    public void putInt(String key, int value) {
        if (prefs != null) {
            SharedPreferences.Editor edit = prefs.edit();
            edit.putInt(key, value);
            // commit writes synchronously and blocks the calling thread until the file is saved;
            // its boolean result is ignored.
            edit.commit();
        }
    }

    public String getString(String key) {
        // Missing keys read as the empty string.
        return prefs.getString(key, "");
    }

    public String getString(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    public boolean getBoolean(String key) {
        // Missing keys read as false.
        return prefs.getBoolean(key, false);
    }

    public void putBoolean(String key, boolean value) {
        if (prefs != null) {
            SharedPreferences.Editor edit = prefs.edit();
            edit.putBoolean(key, value);
            edit.commit();
        }
    }
}
