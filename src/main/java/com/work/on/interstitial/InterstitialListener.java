package com.work.on.interstitial;

/**
 * InterstitialListener just to callBack information to Ads.
 */
public interface InterstitialListener {
    /**
     * onNoAs(errorcode).
     *
     * @param errorCode
     * @return: void
     */
    public void onNoAs(int errorCode);

    /**
     * onReceive.
     *
     * @return: void
     */
    public void onReceive();

    /**
     * onExposure.
     *
     * @return: void
     */
    public void onExposure();

    /**
     * onClicked.
     *
     * @return: void
     */
    public void onClicked();

    /**
     * onClosed.
     *
     * @return: void
     */
    public void onClosed();
}
