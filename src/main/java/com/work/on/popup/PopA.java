/*
 * Wraps a popup ad backend fetched from AdsManager and initialised in the constructor with the
 * context and place id; each later call forwards to it and is skipped when AdsManager returned
 * none.
 */
package com.work.on.popup;

import android.content.Context;

import app.ads.AdsManager;

import com.work.on.adsinterface.PopupInterface;

public class PopA {
    private PopupInterface popupInterface;

    /**
     * pop .
     * @param context
     * @param placeId
     */
    public PopA(Context context, int placeId) {
        popupInterface = AdsManager.getInstance(context).getPopupInterface();
        if (null != popupInterface) {
            popupInterface.poInit(context, placeId);
        }
    }

    /**
     * close().
     */
    public void close() {
        if (null != popupInterface) {
            popupInterface.close();
        }
    }

    /**
     * load.
     */
    public void load() {
        if (null != popupInterface) {
            popupInterface.load();
        }
    }

    public void setListener(PopListener popListener) {
        if (null != popupInterface) {
            popupInterface.setListener(popListener);
        }
    }

    /**
     * show().
     */
    public synchronized void show() {
        // Synchronized on this instance, so overlapping show calls are serialised before they
        // reach the backend.
        if (null != popupInterface) {
            popupInterface.show();
        }
    }

}
