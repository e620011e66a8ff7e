package com.work.on.nativ;

/**
 * The listener interface for receiving mobula events.
 * The class that is interested in processing a mobula
 * event implements this interface, and the object created
 * with that class is registered with a component using the
 * component's setMobulaListener method. When
 * the mobula event occurs, that object's appropriate
 * method is invoked.
 */
public interface DoListener {

    /**
     * onLoaded.
     * notice ad is loaded ready to show.
     *
     * @param ad the ad
     *
     * @return: void
     */
    public void onLoaded(DoNative ad);

    /**
     * onError.
     *
     * @param ad the ad
     * @param error the error
     *
     * @return: void
     */
    public void onError(DoNative ad, AError error);

    /**
     * onClick.
     *
     * @param ad the ad
     *
     * @return: void
     */
    public void onClick(DoNative ad);
}
