/*
 * Contract for one native ad placement. It is set up with a context, a place id and an ad count,
 * and tied to its DoNative and a DoListener, then loaded and filled. Once it is loaded, its texts,
 * image URLs, rating and channel type can be read, and views can be registered for clicks and
 * later unregistered.
 */
package com.work.on.adsinterface;

import android.content.Context;
import android.view.View;

import com.work.on.nativ.DoListener;
import com.work.on.nativ.DoNative;

import java.util.List;

/**
 * The ad SDK's native ad, as DoNative drives it.
 */
public interface NativeInterface {
    void nativeInit(Context context, int placeId, int adNum);

    void setNative(DoNative doNative);

    void setMobulaListener(DoListener listener);

    void load();

    void fill();

    boolean isLoaded();

    String getCallToAction();

    int getChannelType();

    String getIconUrl();

    String getImageUrl();

    float getRatings();

    String getShortDesc();

    String getSource();

    String getTitle();

    void registerViewForInteraction(View view);

    void registerViewForInteraction(View clickView, List<View> clickViews);

    void unregisterView();

    void clearCache();

    void destory();
}
