package com.work.on.popup;

/**
 * the listener callBack
 */
public interface PopListener {
    //noAS callBack
    void onNoAs(int errorCode);
    //Receive callBack
    void onReceive();
    
    /**
     * These callbacks arrive only if PopA found a popup interface when built.
     */
    void onExposure();
    
    void onClosed();
    
    void onClicked();

}
