/*
 * Checks the app's entry point: the manifest's launcher intent must name SplashActivity, the
 * splash's start button must show the start_scan string, and tapping that button must start
 * ScanActivity.
 */
package com.mm.adscanner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.mm.adscanner.ui.ScanActivity;
import com.mm.adscanner.ui.SplashActivity;
import com.mm.adscanner.ui.widget.ExButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherOpensTheSplashWhoseStartButtonStartsAScan() {
        Application app = RuntimeEnvironment.getApplication();
        // getLaunchIntentForPackage returns null when no activity is marked as launcher, so a
        // missing launcher fails on getComponent below.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        ExButton start = splash.findViewById(R.id.exbtn);
        // The word comes from the layout's app:text.
        assertEquals(app.getString(R.string.start_scan), start.getTextView().getText().toString());

        // Robolectric records started activities instead of running them, so the started intent is
        // read back from the splash's shadow.
        start.performClick();
        assertEquals(ScanActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
