/*
 * Lazily creates a single process-wide holder of the application context and passes that context
 * to AGoogleWork.init each time init is called.
 */
package com.mm.adscanner.google;

import android.content.Context;

import com.work.on.AGoogleWork;

public class GoogleWorkManager {
    public static final String TAG = GoogleWorkManager.class.getSimpleName();
    private static GoogleWorkManager instance;

    public static GoogleWorkManager getInstance(Context context) {
        if (instance == null) {
            // Keeps the application context rather than the caller's, so an Activity passed in is
            // not retained.
            instance = new GoogleWorkManager(context.getApplicationContext());
        }

        return instance;
    }

    private Context context;

    private GoogleWorkManager(Context context) {
        this.context = context;
    }

    public void init() {
        AGoogleWork.init(context);
    }
}
