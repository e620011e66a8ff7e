/*
 * Forwards notification ad calls to a backend fetched from AdsManager at construction, where that
 * backend is initialised with the context and place id. Listener, load, show and close all act on
 * that one backend and do nothing when AdsManager supplied none.
 */
package com.work.on.notification;

import android.content.Context;

import app.ads.AdsManager;

import com.work.on.adsinterface.NotificationInterface;

/**
 * The Class NotificationA.
 */
public class NotificationA {

	private NotificationInterface notificationInterface;

	/**
	 * setListener.
	 *
	 * @param notificationListener
	 *
	 * @return: void
	 */
	public void setListener(NotificationListener notificationListener) {
		if (null != notificationInterface) {
			notificationInterface.setListener(notificationListener);
		}
	}

	/**
	 * Instantiates a new notification ad.
	 *
	 * @param context
	 * @param noticePlaceId
	 */
	public NotificationA(Context context, int noticePlaceId) {
		notificationInterface = AdsManager.getInstance(context)
				.getNotificationInterface();
		if (null != notificationInterface) {
			notificationInterface.ntifInit(context, noticePlaceId);
		}
	}

	/**
	 * close.
	 */
	public void close() {
		if (null != notificationInterface) {
			notificationInterface.close();
		}
	}

	/**
	 * load.
	 */
	public void load() {
		if (null != notificationInterface) {
			notificationInterface.load();
		}
	}

	/**
	 * show.
	 */
	public synchronized void show() {
		// Synchronized, so concurrent show calls on one instance reach the backend one at a time.
		if (null != notificationInterface) {
			notificationInterface.show();
		}
	}
}
