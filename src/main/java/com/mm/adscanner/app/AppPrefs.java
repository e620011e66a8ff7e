/*
 * Single process-wide accessor for the private ads_scanner_sp preferences, with typed helpers for
 * the rooted flag and the redirect address.
 */
package com.mm.adscanner.app;

import android.content.Context;

import com.mm.adscanner.base.SharedPrefs;

public class AppPrefs extends SharedPrefs {
    private static AppPrefs instance;

    private AppPrefs(Context context) {
        super(context, "ads_scanner_sp", Context.MODE_PRIVATE);
    }

    public static synchronized AppPrefs getInstance(Context context) {
        if (instance == null) {
            // Keeps the application context so the singleton holds no activity; later callers'
            // contexts are ignored.
            instance = new AppPrefs(context.getApplicationContext());
        }
        return instance;
    }

    public void setDeviceRooted(int value) {
        putInt("device_rooted", value);
    }

    public int getDeviceRooted() {
        // Reads -1 when the flag was never stored, per SharedPrefs.getInt.
        return getInt("device_rooted");
    }

    public String getRedirectIp() {
        return getString("redirect_ip", "127.0.0.1");
    }
}
