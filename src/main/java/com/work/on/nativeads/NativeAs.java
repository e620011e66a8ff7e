package com.work.on.nativeads;

import android.content.Context;

import app.ads.AdsManager;

import com.work.on.adsinterface.NativeAInterface;

/**
 * Unlike the other wrappers, this one fetches its interface in init, not in a constructor. A load
 * before init does nothing.
 */
public class NativeAs {
    private NativeAInterface nativeAInterface;

    /**
     * @param context        the context
     * @param placeId        the place id
     * @param nativeListener the native listener
     * @Title: init
     * @Description: init
     * @return: void
     */
    public void init(Context context, int placeId,
                     NativeListener nativeListener) {
        // Calling init again replaces the interface and passes it the new listener.
        nativeAInterface = AdsManager.getInstance(context)
                .getNativeAInterface();
        if (null != nativeAInterface) {
            nativeAInterface.init(context, placeId, nativeListener);
        }
    }

    /**
     * Load native ad
     *
     * @return: void
     */
    public void load(int count) {
        if (null != nativeAInterface) {
            nativeAInterface.load(count);
        }
    }

}
