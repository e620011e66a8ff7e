package com.work.on.notification;

/**
 * NotificationListener is the CallBack to ads .
 */
public interface NotificationListener {
	/**
	 * onExposure
	 */
	void onExposure();

	// 展示失败
	/**
	 * onNoAs(errorCode)
	 * @param errorCode
	 * @return: void
	 */
	void onNoAs(int errorCode);

	/**
	 * onReceive.
	 *
	 * @return: void
	 */
	void onReceive();

	/**
	 * onClicked.
	 *
	 * @return: void
	 */
	void onClicked();

}
