/*
 * Contract for a notification ad tied to a placement id, which reports its events to a
 * NotificationListener.
 */
package com.work.on.adsinterface;

import android.content.Context;

import com.work.on.notification.NotificationListener;

/**
 * The ad SDK's notification ad, as NotificationA drives it.
 */
public interface NotificationInterface {
    void ntifInit(Context context, int placeId);

    void setListener(NotificationListener listener);

    void load();

    void show();

    void close();
}
