/*
 * Checks under Robolectric that leaving the scan screen, by its exbtn button or by Back, starts
 * SplashActivity and finishes that screen. It also checks that a scan still reaches ResultActivity
 * when a listener removes itself from the PackageScanner singleton inside onScanStart. Each case
 * builds a fresh ScanActivity with setup(), which drives it through create, start and resume
 * before the checks.
 */
package com.mm.adscanner.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.mm.adscanner.Device;
import com.mm.adscanner.R;
import com.mm.adscanner.app.AppInfo;
import com.mm.adscanner.scan.PackageScanner;
import com.mm.adscanner.scan.ScanListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StopScanTest {

    @Test
    public void stopButtonAndBackReturnToTheSplash() throws Exception {
        ScanActivity scan = Robolectric.buildActivity(ScanActivity.class).setup().get();
        Device.run(5);
        // performClick runs the click listener at once on the test thread, so the started intent
        // is already recorded when the next line reads it.
        scan.findViewById(R.id.exbtn).performClick();
        // getNextStartedActivity gives null when nothing was started, so a missing start fails
        // here with a NullPointerException rather than an assertion message.
        assertEquals(SplashActivity.class.getName(),
                shadowOf(scan).getNextStartedActivity().getComponent().getClassName());
        // isFinishing is true only once finish() has been called on this instance.
        assertTrue(scan.isFinishing());

        // A new instance is used because the first one is already finishing.
        ScanActivity again = Robolectric.buildActivity(ScanActivity.class).setup().get();
        again.onBackPressed();
        assertEquals(SplashActivity.class.getName(),
                shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        assertTrue(again.isFinishing());

        // A screen stopped while the scan thread walks the listeners leaves the scan running.
        ScanActivity third = Robolectric.buildActivity(ScanActivity.class).setup().get();
        // The listener is added before scan() so that it hears onScanStart. Removing itself inside
        // that callback changes the listener list during the walk the comment above describes.
        PackageScanner.getInstance().addListener(new ScanListener() {
            public void onScanStart() {
                PackageScanner.getInstance().removeListener(this);
            }

            // Left empty on purpose: this listener exists only to remove itself.
            public void onAppScanned(AppInfo app, int index, int total) {
            }

            public void onScanFinished(List<AppInfo> apps) {
            }
        });
        PackageScanner.getInstance().scan();
        // The test expects the third screen to move on to ResultActivity when the scan ends, which
        // shows that the other listener's removal did not cut the scan short.
        assertEquals(ResultActivity.class.getName(),
                Device.awaitNext(third).getComponent().getClassName());
    }
}
