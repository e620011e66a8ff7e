package com.flurry.android;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Flurry's analytics SDK (its served versions lack onStartSession(Context, String)).
 * The service is not rebuilt: it keeps the user id and the open sessions, and sends each session
 * and event to the Android log under the tag FlurryAgent.
 */
public final class FlurryAgent {
    private static final String TAG = "FlurryAgent";
    private static final List<Context> sessions = new ArrayList<>();
    private static String userId;

    /** The stand-in sends no location. */
    public static void setReportLocation(boolean report) {
    }

    /** The SDK's own debug log; the stand-in has none. */
    public static void setLogEnabled(boolean enabled) {
    }

    public static void setUserId(String id) {
        userId = id;
    }

    /**
     * apiKey is ignored here, while Flurry's SDK uses it to tie the session to the app's project
     * on its servers.
     */
    public static synchronized void onStartSession(Context context, String apiKey) {
        sessions.add(context);
        Log.i(TAG, "session start " + context.getClass().getSimpleName() + " user=" + userId);
    }

    public static synchronized void onEndSession(Context context) {
        if (sessions.remove(context)) {
            Log.i(TAG, "session end " + context.getClass().getSimpleName() + " user=" + userId);
        }
    }

    public static void logEvent(String eventId) {
        Log.i(TAG, "event " + eventId + " user=" + userId);
    }

    public static void logEvent(String eventId, Map<String, String> parameters) {
        Log.i(TAG, "event " + eventId + " " + parameters + " user=" + userId);
    }
}
