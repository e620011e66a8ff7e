/*
 * Starts the ad SDK by getting the AdsManager instance for the context.
 */
package com.work.on;

import android.content.Context;

import app.ads.AdsManager;

/**
 * Starts the ad SDK for the app.
 */
public class AGoogleWork {
    public static void init(Context context) {
        AdsManager.getInstance(context);
    }
}
