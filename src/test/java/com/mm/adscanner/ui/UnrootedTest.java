/*
 * Checks that when the device is marked unrooted and one installed app declares the Google Mobile
 * Ads activity, BlockActivity hides its exbtn button and shows the no_root_desc text instead.
 */
package com.mm.adscanner.ui;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.mm.adscanner.Device;
import com.mm.adscanner.R;
import com.mm.adscanner.scan.PackageScanner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UnrootedTest {

    @Test
    public void blockScreenShowsTheNoRootTextAndNoBlockButton() throws Exception {
        Device.setRooted(false);
        // The single activity name is the one ad class listed for this app, and the last array is
        // left empty.
        Device.install("com.example.game", "Game",
                new String[]{"com.google.android.gms.ads.AdActivity"}, new String[0]);
        // The scan runs before BlockActivity is built, so the screen is created with scan results
        // already present.
        PackageScanner.getInstance().scan();

        BlockActivity block = Robolectric.buildActivity(BlockActivity.class).setup().get();
        assertEquals(View.GONE, block.findViewById(R.id.exbtn).getVisibility());
        assertEquals(View.VISIBLE, block.findViewById(R.id.no_root_desc).getVisibility());
    }
}
