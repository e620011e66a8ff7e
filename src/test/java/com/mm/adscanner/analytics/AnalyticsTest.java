/*
 * Checks what the app logs under the FlurryAgent tag during a splash-to-scan run. It expects a
 * session start and end per screen, the start_scan event on the tap, and the count and list of
 * apps the scan found, each message ending with the device id. The messages are read back from
 * Robolectric's log in the order they were sent.
 */
package com.mm.adscanner.analytics;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.mm.adscanner.Device;
import com.mm.adscanner.R;
import com.mm.adscanner.ui.ScanActivity;
import com.mm.adscanner.ui.SplashActivity;
import com.mm.adscanner.util.DeviceIdProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {

    @Test
    public void screensOpenAndCloseSessionsAndEventsCarryTheDeviceId() throws Exception {
        Device.install("com.example.game", "Game",
                new String[]{"com.google.android.gms.ads.AdActivity"}, new String[0]);
        ActivityController<SplashActivity> splash =
                Robolectric.buildActivity(SplashActivity.class).setup();
        splash.get().findViewById(R.id.exbtn).performClick();
        // Pausing and stopping the splash is what produces its session end, which places it before
        // the scan screen's session start.
        splash.pause().stop();
        Activity scan = Robolectric.buildActivity(ScanActivity.class).setup().get();
        // Waiting for the scan to end ensures its two result events are logged before the log is
        // read.
        Device.awaitNext(scan);

        String user = " user=" + DeviceIdProvider.getDeviceId(RuntimeEnvironment.getApplication());
        List<String> sent = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FlurryAgent")) {
            sent.add(item.msg);
        }
        // ad_apps lists each found app as package|label followed by a semicolon, and ad_app_number
        // is the count, 1 here.
        assertEquals(List.of("session start SplashActivity" + user, "event start_scan" + user,
                "session end SplashActivity" + user, "session start ScanActivity" + user,
                "event ad_app_number {default=1}" + user, "event ad_apps {default=com.example.game|Game;}" + user),
                sent);
    }
}
