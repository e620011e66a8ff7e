/*
 * Checks where a scan leads. With one ad app installed, the scan screen shows one finding, turns
 * its background holo_red_light and goes to BlockActivity. Once that app is deleted, a rescan goes
 * to ResultActivity with the excellent_phone text, and a finished scan with null results goes
 * there too.
 */
package com.mm.adscanner.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mm.adscanner.Device;
import com.mm.adscanner.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ScanFlowTest {

    @Test
    public void scanEndsOnTheBlockScreenWithAnAdAppAndOnTheExcellentTextWithout() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Device.install("com.example.game", "Game",
                new String[]{"com.google.android.gms.ads.AdActivity"}, new String[0]);

        ScanActivity scan = Robolectric.buildActivity(ScanActivity.class).setup().get();
        Intent next = Device.awaitNext(scan);
        assertEquals(BlockActivity.class.getName(), next.getComponent().getClassName());
        // One child for the one app found.
        assertEquals(1, ((LinearLayout) scan.findViewById(R.id.scann_result)).getChildCount());
        assertEquals(app.getColor(R.color.holo_red_light),
                ((ColorDrawable) scan.findViewById(R.id.container).getBackground()).getColor());

        // Deleting the package from Robolectric's package manager leaves the next scan with
        // nothing to find.
        shadowOf(app.getPackageManager()).deletePackage("com.example.game");
        ScanActivity rescan = Robolectric.buildActivity(ScanActivity.class).setup().get();
        next = Device.awaitNext(rescan);
        assertEquals(ResultActivity.class.getName(), next.getComponent().getClassName());
        ResultActivity result = Robolectric.buildActivity(ResultActivity.class, next).setup().get();
        assertEquals(app.getString(R.string.excellent_phone),
                ((TextView) result.findViewById(R.id.block_apps)).getText().toString());

        ScanActivity none = Robolectric.buildActivity(ScanActivity.class).setup().get();
        // Called directly to cover a finish with no result list at all.
        none.onScanFinished(null);
        // Idling the main looper runs any start that onScanFinished posted before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ResultActivity.class.getName(),
                shadowOf(none).getNextStartedActivity().getComponent().getClassName());
    }
}
