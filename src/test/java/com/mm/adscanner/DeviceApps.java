package com.mm.adscanner;

import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import org.robolectric.RuntimeEnvironment;

/**
 * Installs apps on the simulated device, with the activities and receivers their manifests name.
 */
public final class DeviceApps {
    private DeviceApps() {
    }

    public static void install(String packageName, String label, String[] activities,
                               String[] receivers) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        info.activities = components(info.applicationInfo, activities);
        info.receivers = components(info.applicationInfo, receivers);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    private static ActivityInfo[] components(ApplicationInfo app, String[] names) {
        ActivityInfo[] infos = new ActivityInfo[names.length];
        for (int i = 0; i < names.length; i++) {
            infos[i] = new ActivityInfo();
            infos[i].name = names[i];
            infos[i].packageName = app.packageName;
            infos[i].applicationInfo = app;
        }
        return infos;
    }
}
