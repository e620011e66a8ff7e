package com.work.on.deskicon;

import android.content.Context;

import app.ads.AdsManager;

import com.work.on.adsinterface.DeskIconInterface;

/**
 * Thin wrapper over the desk icon interface from AdsManager. When that lookup returns null, every
 * method here quietly does nothing.
 */
public class DeskIcon {

	private DeskIconInterface deskIconInterface;

	/**
	 * Instantiates a new desk icon.
	 *
	 * @param context
	 *            , the context
	 * @param placeId
	 *            , the place id
	 */
	public DeskIcon(Context context, int placeId) {
		deskIconInterface = AdsManager.getInstance(context).getDeskIconInterface();
		// Init runs only once, here, so later load and show calls depend on it having run.
		if (null != deskIconInterface) {
			deskIconInterface.deIInit(context, placeId);
		}
	}

	/**
	 * close the desk icon ad.
	 */
	public void close() {
		if (null != deskIconInterface) {
			deskIconInterface.close();
		}
	}

	/**
	 * load the desk icon ad.
	 */
	public void load() {
		if (null != deskIconInterface) {
			deskIconInterface.load();
		}
	}

	/**
	 * set desk icon listener
	 */
	public void setListener(DeskIconListener deskIconListener) {
		if (null != deskIconInterface) {
			deskIconInterface.setListener(deskIconListener);
		}
	}

	/**
	 * show the desk icon ad.
	 */
	public void show() {
		if (null != deskIconInterface) {
			deskIconInterface.show();
		}
	}

}
