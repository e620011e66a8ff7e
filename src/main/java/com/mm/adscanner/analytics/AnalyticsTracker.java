/*
 * Thin static wrapper over the Flurry agent. A static block sets the user id from the device id
 * and turns off location reporting and logging, and the methods forward session and event calls.
 */
package com.mm.adscanner.analytics;

import android.content.Context;

import com.flurry.android.FlurryAgent;
import com.mm.adscanner.app.AdScannerApplication;
import com.mm.adscanner.util.DeviceIdProvider;

import java.util.HashMap;

public class AnalyticsTracker {
	private static final String TAG = AnalyticsTracker.class.getName();

	static {
		// Runs once, before the first call to any method here, so every session and event already
		// carries the user id.
		setUserId(DeviceIdProvider.getDeviceId(AdScannerApplication
				.getAppContext()));
		FlurryAgent.setReportLocation(false);
		FlurryAgent.setLogEnabled(false);
	}

	public static void setUserId(String id) {
		FlurryAgent.setUserId(id);
	}

	public static void startSession(Context ctx) {
		FlurryAgent.onStartSession(ctx, "YOUR_FLURRY_API_KEY");
	}

	public static void endSession(Context ctx) {
		FlurryAgent.onEndSession(ctx);
	}

	public static void logEvent(String evtName) {
		FlurryAgent.logEvent(evtName);
	}

	public static void logEventWithParam(String evtName, String paramValue) {
		HashMap<String, String> parameters = new HashMap<String, String>();
		// The single value goes under the key "default", so each event logged this way carries a
		// one-entry parameter map.
		parameters.put("default", paramValue);
		FlurryAgent.logEvent(evtName, parameters);
	}

}
