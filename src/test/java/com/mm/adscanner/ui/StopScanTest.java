package com.mm.adscanner.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.mm.adscanner.Device;
import com.mm.adscanner.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StopScanTest {

    @Test
    public void stopButtonAndBackReturnToTheSplash() throws Exception {
        ScanActivity scan = Robolectric.buildActivity(ScanActivity.class).setup().get();
        Device.run(5);
        scan.findViewById(R.id.exbtn).performClick();
        assertEquals(SplashActivity.class.getName(),
                shadowOf(scan).getNextStartedActivity().getComponent().getClassName());
        assertTrue(scan.isFinishing());

        ScanActivity again = Robolectric.buildActivity(ScanActivity.class).setup().get();
        again.onBackPressed();
        assertEquals(SplashActivity.class.getName(),
                shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        assertTrue(again.isFinishing());
    }
}
