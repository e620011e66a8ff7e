/*
 * Returns the device id, cached in a static field after the first call. It is taken from the
 * stored preference value, or generated and saved back when none is stored.
 */
package com.mm.adscanner.util;

import android.content.Context;
import android.text.TextUtils;

import com.mm.adscanner.prefs.AdPreferences;
import com.thirdparty.device.id.util.DeviceIdGenerator;

public class DeviceIdProvider {

	private static volatile String deviceId = null;

	private static final Object lock = new Object();

	public static int status = -1;

	public static String getDeviceId(Context context) {
		if (TextUtils.isEmpty(deviceId)) {
			AdPreferences preference = AdPreferences.getInstance(context);
			String storedId = preference.getUuid();
			if (!TextUtils.isEmpty(storedId)) {
				deviceId = storedId;
			} else {
				// The lock plus a second emptiness check let only one thread generate and save an
				// id. volatile makes the written id visible to threads that skip the lock.
				synchronized (lock) {
					if (TextUtils.isEmpty(deviceId)) {
						deviceId = DeviceIdGenerator.generate(context);
						preference.setUuid(deviceId);

					}
				}
			}
		}
		return deviceId;

	}

}
