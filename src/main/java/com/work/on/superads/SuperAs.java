package com.work.on.superads;

import android.content.Context;

import app.ads.AdsManager;

import com.work.on.adsinterface.SuperAInterface;
import com.work.on.nativeads.NativeListener;

import java.util.List;

/**
 * the super-ads.
 */
public class SuperAs {
    /**
     * Null until init runs. Both load methods do nothing before then, or when AdsManager has no
     * super interface.
     */
    private SuperAInterface superAInterface;

    /**
     * Init
     *
     * @param context        the context
     * @param nativeListener the native listener
     * @return: void
     */
    public void init(Context context, NativeListener nativeListener) {
        superAInterface = AdsManager.getInstance(context).getSuperInterface();
        if (null != superAInterface) {
            superAInterface.init(context, nativeListener);
        }
    }

    /**
     * loadByKeyword
     *
     * @param keyword the keyword
     * @return: void
     */
    public void loadByKeyword(String keyword) {
        if (null != superAInterface) {
            superAInterface.loadByKeyword(keyword);
        }
    }

    /**
     * loadByPkgName
     *
     * @param packageNames the package names
     * @return: void
     */
    public void loadByPkgName(List<String> packageNames) {
        if (null != superAInterface) {
            // The package name list is passed on as given, with no copy or empty check here.
            superAInterface.loadByPkgName(packageNames);
        }
    }

}
