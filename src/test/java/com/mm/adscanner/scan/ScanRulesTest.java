/*
 * Checks the scanner's matching rules on five installed apps. An app matching by activity reports
 * only that, with its receiver match left out, while a receiver alone still matches. A feature
 * named twice appears once, a whitelisted package is skipped, and a feature library stored in
 * preferences supplies the Cached lib match. Results are put into a TreeMap keyed by package, so
 * their order is fixed.
 */
package com.mm.adscanner.scan;

import static org.junit.Assert.assertEquals;

import com.mm.adscanner.Device;
import com.mm.adscanner.app.AppInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

@RunWith(RobolectricTestRunner.class)
public class ScanRulesTest {
    private static final String AD_ACTIVITY = "com.google.android.gms.ads.AdActivity";
    private static final String[] NONE = new String[0];

    @Test
    public void activitiesComeFirstReceiversAfterWhitelistSkippedFeaturesOnce() {
        Device.install("com.example.both", "Both", new String[]{AD_ACTIVITY},
                new String[]{"com.appbrain.ReferrerReceiver"});
        Device.install("com.example.receiver", "Receiver", new String[]{"com.example.Main"},
                new String[]{"com.airpush.android.DeliveryReceiver"});
        // The same activity declared twice must give one AdMob entry, not two.
        Device.install("com.example.twice", "Twice", new String[]{AD_ACTIVITY, AD_ACTIVITY}, NONE);
        // This app has an ad activity, yet it must be absent from the results.
        Device.install("com.duapps.cleaner", "Whitelisted", new String[]{AD_ACTIVITY}, NONE);
        Device.install("com.example.cached", "Cached", new String[]{"com.example.CachedAd"}, NONE);
        // A cached feature library is read in place of the bundled one.
        RuntimeEnvironment.getApplication().getSharedPreferences("ads_scanner_sp", 0).edit()
                .putString("ad_feature_lib", "[{\"feature\":\"com.example.CachedAd\",\"name\":\"Cached lib\"}]")
                .commit();
        PackageScanner.getInstance().start();

        PackageScanner.getInstance().scan();

        Map<String, List<String>> found = new TreeMap<>();
        for (AppInfo app : PackageScanner.getInstance().getResults()) {
            List<String> names = new ArrayList<>();
            for (FeatureInfo feature : app.getEntries()) {
                names.add(feature.getName());
            }
            found.put(app.getPackageName(), names);
        }
        // TreeMap's toString sorts by package; com.duapps.cleaner is missing because it is
        // whitelisted.
        assertEquals("{com.example.both=[AdMob], com.example.cached=[Cached lib], "
                + "com.example.receiver=[Airpush], com.example.twice=[AdMob]}", found.toString());
    }
}
