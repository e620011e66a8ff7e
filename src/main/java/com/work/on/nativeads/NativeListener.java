package com.work.on.nativeads;

import com.work.on.adsinterface.NativeDataInfoInterface;

import java.util.List;

/**
 * the custom native ad callback info to user.
 */
public interface NativeListener {

    /**
     * <p/>
     * onLoaded.
     *
     * @param nativeAdDataInfos the native info
     * @return: void
     */
    public void onLoaded(List<NativeDataInfoInterface> nativeAdDataInfos);

    /**
     * onError.
     *
     * @param errorCode the error code
     * @return: void
     */
    public void onError(int errorCode, String message);
}
