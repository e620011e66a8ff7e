/*
 * Contract for a popup ad tied to a placement id, which reports to a PopListener.
 */
package com.work.on.adsinterface;

import android.content.Context;

import com.work.on.popup.PopListener;

/**
 * The ad SDK's popup ad, as PopA drives it.
 */
public interface PopupInterface {
    void poInit(Context context, int placeId);

    void setListener(PopListener listener);

    void load();

    void show();

    void close();
}
