/*
 * Contract for a batch of native ads: the listener is given at init, and load takes how many ads
 * to fetch.
 */
package com.work.on.adsinterface;

import android.content.Context;

import com.work.on.nativeads.NativeListener;

/**
 * The ad SDK's batch of native ads, as NativeAs drives it.
 */
public interface NativeAInterface {
    void init(Context context, int placeId, NativeListener listener);

    void load(int count);
}
