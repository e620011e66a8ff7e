/*
 * Contract for a desk icon ad tied to a placement id, which reports its events to a
 * DeskIconListener.
 */
package com.work.on.adsinterface;

import android.content.Context;

import com.work.on.deskicon.DeskIconListener;

/**
 * The ad SDK's desk icon ad, as DeskIcon drives it.
 */
public interface DeskIconInterface {
    void deIInit(Context context, int placeId);

    void setListener(DeskIconListener listener);

    void load();

    void show();

    void close();
}
