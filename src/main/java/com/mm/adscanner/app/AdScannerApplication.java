/*
 * Process-wide entry point: onCreate stores the application context in a static field, then starts
 * the package scan, an asynchronous root check and the work manager, in that order.
 */
package com.mm.adscanner.app;

import android.app.Application;
import android.content.Context;

import com.mm.adscanner.google.GoogleWorkManager;
import com.mm.adscanner.util.RootChecker;
import com.mm.adscanner.scan.PackageScanner;

public class AdScannerApplication extends Application {
    private static Context appContext;

    public AdScannerApplication() {
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Must come before the calls below; until it runs getAppPrefs would throw, since AppPrefs
        // calls getApplicationContext on a null context.
        appContext = this;
        PackageScanner.getInstance().start();
        RootChecker.checkRootAsync(this);
        GoogleWorkManager.getInstance(appContext).init();
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static AppPrefs getAppPrefs() {
        return AppPrefs.getInstance(appContext);
    }
}
