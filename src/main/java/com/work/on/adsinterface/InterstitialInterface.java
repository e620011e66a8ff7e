/*
 * Contract for an interstitial ad tied to a placement id, which reports its events to an
 * InterstitialListener.
 */
package com.work.on.adsinterface;

import android.content.Context;

import com.work.on.interstitial.InterstitialListener;

/**
 * The ad SDK's interstitial ad, as Interstitial drives it.
 */
public interface InterstitialInterface {
    void interstitialInit(Context context, int placeId);

    void setListener(InterstitialListener listener);

    void load();

    void show();

    void close();
}
