/*
 * Contract for super ads: it is set up with a listener and then loads ads by keyword or by package
 * names.
 */
package com.work.on.adsinterface;

import android.content.Context;

import com.work.on.nativeads.NativeListener;

import java.util.List;

/**
 * The ad SDK's super ads, as SuperAs drives it.
 */
public interface SuperAInterface {
    void init(Context context, NativeListener listener);

    void loadByKeyword(String keyword);

    void loadByPkgName(List<String> packageNames);
}
