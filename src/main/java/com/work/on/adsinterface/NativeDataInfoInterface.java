package com.work.on.adsinterface;

/**
 * One native ad's data, as a NativeListener receives it.
 */
public interface NativeDataInfoInterface {
}
