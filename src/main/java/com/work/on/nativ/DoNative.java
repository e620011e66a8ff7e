package com.work.on.nativ;

import android.content.Context;
import android.view.View;

import app.ads.AdsManager;

import com.work.on.adsinterface.NativeInterface;

import java.util.List;

/**
 * Wraps the native interface from AdsManager. Without an interface, actions do nothing and getters
 * return fixed fallbacks instead of throwing.
 */
public class DoNative {
	private NativeInterface mNativeInterface;

	/**
	 * Instantiates a new mobula native.
	 *
	 * @param ctx
	 *            , the ctx
	 * @param placeId
	 *            , the place id
	 */
	public DoNative(Context ctx, int placeId) {
		// Requests a single ad unless the caller passes adNum.
		this(ctx, placeId, 1);
	}

	/**
	 * Instantiates a new mobula native.
	 *
	 * @param ctx
	 *            , the ctx
	 * @param placeId
	 *            , the place id
	 * @param adNum
	 *            , the ad num
	 */
	public DoNative(Context ctx, int placeId, int adNum) {
		mNativeInterface = AdsManager.getInstance(ctx).getNativeInterface();
		if (null != mNativeInterface) {
			mNativeInterface.nativeInit(ctx, placeId, adNum);
			// Init must come first. Then this wrapper hands itself to the interface, which keeps a
			// reference back to it.
			mNativeInterface.setNative(this);
		}
	}

	/**
	 * clear cache.
	 */
	public void clearCache() {
		if (null != mNativeInterface) {
			mNativeInterface.clearCache();
		}
	}

	/**
	 * destory ad.
	 */
	public void destory() {
		if (null != mNativeInterface) {
			mNativeInterface.destory();
		}
	}

	/**
	 * fill ad data.
	 */
	public void fill() {
		if (null != mNativeInterface) {
			mNativeInterface.fill();
		}
	}

	/**
	 *  getCallToAction
	 *
	 * @return: String
	 */
	public String getCallToAction() {
		// The fallback is an empty string, never null, so callers can bind text without a null
		// check. A value from the interface is passed through as it comes.
		return null != mNativeInterface ? mNativeInterface.getCallToAction()
				: "";
	}

	public int getChannelType() {
		// Returns 0 when no interface exists.
		return null != mNativeInterface ? mNativeInterface.getChannelType() : 0;
	}

	/**
	 * getIconUrl.
	 *
	 * @return: String
	 */
	public String getIconUrl() {
		return null != mNativeInterface ? mNativeInterface.getIconUrl() : "";
	}

	/**
	 * getImageUrl.
	 *
	 * @return: String
	 */
	public String getImageUrl() {
		return null != mNativeInterface ? mNativeInterface.getImageUrl() : "";
	}

	/**
	 * getRatings.
	 *
	 * @return: float
	 */
	public float getRatings() {
		// Without an interface this returns a fixed 4.5f rather than 0, so the rating alone cannot
		// show that the ad is missing.
		return null != mNativeInterface ? mNativeInterface.getRatings() : 4.5f;
	}

	/**
	 * getShortDesc.
	 *
	 * @return: String
	 */
	public String getShortDesc() {
		return null != mNativeInterface ? mNativeInterface.getShortDesc() : "";
	}

	/**
	 * getSource.
	 *
	 * @return: String
	 */
	public String getSource() {
		return null != mNativeInterface ? mNativeInterface.getSource() : "";
	}

	/**
	 * getTitle.
	 *
	 * @return: String
	 */
	public String getTitle() {
		return null != mNativeInterface ? mNativeInterface.getTitle() : "";
	}

	/**
	 * isLoaded.
	 *
	 * @return: boolean
	 */
	public boolean isLoaded() {
		// Returns false without an interface, so callers that wait on isLoaded never go on to
		// show.
		return null != mNativeInterface ? mNativeInterface.isLoaded() : false;
	}

	/**
	 * load ad info.
	 */
	public void load() {
		if (null != mNativeInterface) {
			mNativeInterface.load();
		}
	}

	/**
	 * register clicked view
	 *
	 * @param view
	 */
	public void registerViewForInteraction(View view) {
		if (null != mNativeInterface) {
			mNativeInterface.registerViewForInteraction(view);
		}
	}

	/**
	 * registerViewForInteraction.
	 *
	 * @param clickView
	 * @param clickViews
	 *
	 * @return: void
	 */
	public void registerViewForInteraction(View clickView,
			List<View> clickViews) {
		if (null != mNativeInterface) {
			mNativeInterface.registerViewForInteraction(clickView, clickViews);
		}
	}

	/**
	 * set mobula native listener
	 *
	 * @param doListener
	 */
	public void setMobulaListener(DoListener doListener) {
		if (null != mNativeInterface) {
			mNativeInterface.setMobulaListener(doListener);
		}
	}

	/**
	 * unregister register ad view
	 */
	public void unregisterView() {
		if (null != mNativeInterface) {
			mNativeInterface.unregisterView();
		}
	}

}
