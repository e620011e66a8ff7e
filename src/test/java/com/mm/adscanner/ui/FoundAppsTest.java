/*
 * Checks BlockActivity's list of found apps. Of three installed apps, the plain one has no ad
 * component, so two rows show with their labels and feature names. Tapping a row opens the system
 * app-details screen for that package, and a package-removed broadcast drops that app's row. Rows
 * are built straight from the adapter instead of being read off the screen.
 */
package com.mm.adscanner.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.mm.adscanner.Device;
import com.mm.adscanner.R;
import com.mm.adscanner.scan.PackageScanner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FoundAppsTest {

    @Test
    public void listsTheFoundAppsOpensTheirDetailsAndDropsARemovedOne() throws Exception {
        Device.install("com.example.game", "Game", new String[]{
                "com.google.android.gms.ads.AdActivity",
                "com.facebook.ads.AudienceNetworkActivity"}, new String[0]);
        Device.install("com.example.push", "Push", new String[0],
                new String[]{"com.appbrain.ReferrerReceiver"});
        Device.install("com.example.plain", "Plain", new String[]{"com.example.plain.Main"},
                new String[0]);
        PackageScanner.getInstance().scan();

        BlockActivity block = Robolectric.buildActivity(BlockActivity.class).setup().get();
        // num_app counts apps with findings: 2, as the plain app has none.
        assertEquals("2", text(block.getWindow().getDecorView(), R.id.num_app));
        ListView list = block.findViewById(R.id.listview);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Game", text(row, R.id.app_name));
        // Several features are joined by a comma with no space.
        assertEquals("AdMob,Facebook Audience Network", text(row, R.id.ads_jar_name));
        // A receiver-only app still gets a row, second after Game.
        assertEquals("AppBrain", text(list.getAdapter().getView(1, null, list), R.id.ads_jar_name));

        shadowOf(list).performItemClick(0);
        Intent details = shadowOf(block).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, details.getAction());
        assertEquals("package:com.example.game", details.getDataString());

        // One looper step lets the receiver handle the broadcast and the list refresh.
        block.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED,
                Uri.parse("package:com.example.game")));
        Device.run(1);
        // The count falls from 2 to 1, and Push moves up to position 0.
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Push", text(list.getAdapter().getView(0, null, list), R.id.app_name));
    }

    /**
     * Throws if id isn't a TextView under parent.
     */
    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
