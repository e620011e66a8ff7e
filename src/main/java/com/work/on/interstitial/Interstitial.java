package com.work.on.interstitial;

import android.content.Context;

import app.ads.AdsManager;

import com.work.on.adsinterface.InterstitialInterface;

/**
 * Wrapper over the interstitial interface from AdsManager. If the lookup returns null, the
 * instance does nothing and no listener callback can fire.
 */
public class Interstitial {
	private InterstitialInterface interstitialInterface;

	/**
	 * Instantiates a new Interstitial.
	 *
	 * @param context
	 *            , activity context
	 * @param placeId
	 *            , current ad place id
	 */
	public Interstitial(Context context, int placeId) {
		interstitialInterface = AdsManager.getInstance(context).getInterstitialInterface();
		if (null != interstitialInterface) {
			interstitialInterface.interstitialInit(context, placeId);
		}
	}

	/**
	 * set interstitial is closed.
	 */
	public void close() {
		if (null != interstitialInterface) {
			interstitialInterface.close();
		}
	}

	/**
	 * Load ad.
	 */
	public void load() {
		if (null != interstitialInterface) {
			interstitialInterface.load();
		}
	}

	/**
	 * add interstitial listener
	 *
	 * @param interstitialListener
	 */
	public void setListener(InterstitialListener interstitialListener) {
		if (null != interstitialInterface) {
			interstitialInterface.setListener(interstitialListener);
		}
	}

	/**
	 * show interstitial ad.
	 */
	public synchronized void show() {
		// Show is synchronized on this instance, so overlapping show calls from several threads
		// run one at a time; load and close are not synchronized.
		if (null != interstitialInterface) {
			interstitialInterface.show();
		}
	}

}
