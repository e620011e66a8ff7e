package com.work.on.deskicon;

/**
 * DeskIconListener is the callBack to ads.
 */
public interface DeskIconListener {
    /**
     * onNoAs(errorcode)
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
}
