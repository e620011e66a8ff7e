/*
 * Test helpers that shape Robolectric's simulated device. They add packages with chosen
 * components, override the app's stored root result, point the app's system folder at a test
 * directory, and advance time. run and awaitNext pair a step of the looper clock with a short real
 * sleep, so both main-thread work and the app's background threads move forward. awaitNext is how
 * the tests wait for a screen's next activity.
 */
package com.mm.adscanner;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.mm.adscanner.app.AppPrefs;
import com.mm.adscanner.base.SystemPaths;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.time.Duration;

/**
 * The simulated device around the app: installed apps, root, the system folder, and time passing
 * while the app's own threads work.
 */
public final class Device {
    private Device() {
    }

    /** Installs an app whose manifest names these activities and receivers. */
    public static void install(String packageName, String label, String[] activities,
                               String[] receivers) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        // Receivers are ActivityInfo too, as PackageInfo declares them, and each shares the one
        // ApplicationInfo so its package name matches the package.
        info.activities = components(info.applicationInfo, activities);
        info.receivers = components(info.applicationInfo, receivers);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    private static ActivityInfo[] components(ApplicationInfo app, String[] names) {
        // An empty names array gives an empty component array, not null.
        ActivityInfo[] infos = new ActivityInfo[names.length];
        for (int i = 0; i < names.length; i++) {
            infos[i] = new ActivityInfo();
            infos[i].name = names[i];
            infos[i].packageName = app.packageName;
            infos[i].applicationInfo = app;
        }
        return infos;
    }

    /** Waits for the app's own root check to store its result, then stores this one instead. */
    public static void setRooted(boolean rooted) throws InterruptedException {
        AppPrefs prefs = AppPrefs.getInstance(RuntimeEnvironment.getApplication());
        // -1 means the app hasn't stored a result yet. Waiting for it ensures the app's own check
        // can't overwrite the value set here afterwards.
        while (prefs.getDeviceRooted() == -1) {
            Thread.sleep(10);
        }
        prefs.setDeviceRooted(rooted ? 1 : 0);
    }

    /**
     * Makes system the device's system folder: SystemPaths takes it from java.home, once per JVM.
     * Returns the system hosts path.
     */
    public static String useSystemFolder(File system) {
        String javaHome = System.getProperty("java.home");
        // Reading systemHosts while java.home is swapped triggers SystemPaths' one-time read. If
        // an earlier call already triggered it, the earlier folder's path is returned instead.
        // java.home is restored straight after.
        System.setProperty("java.home", system.getAbsolutePath());
        String hosts = SystemPaths.systemHosts;
        System.setProperty("java.home", javaHome);
        return hosts;
    }

    /** Lets the main thread and the app's threads run for steps tenths of a second. */
    public static void run(int steps) throws InterruptedException {
        for (int i = 0; i < steps; i++) {
            // idleFor moves the paused main looper's clock 100 ms ahead and runs what falls due,
            // and the 20 ms real sleep lets background threads post their work. Example: run(20)
            // is 2 s of looper time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    /** Runs the device until the screen starts another activity, and gives its intent. */
    public static Intent awaitNext(Activity screen) throws InterruptedException {
        Intent next;
        // Checks before each step, so an intent that was already started returns without running;
        // 600 steps is 60 s of looper time before it fails.
        for (int i = 0; (next = shadowOf(screen).getNextStartedActivity()) == null; i++) {
            if (i == 600) {
                throw new AssertionError(screen.getClass().getSimpleName() + " started nothing");
            }
            run(1);
        }
        // Two more seconds let the work posted around the start finish before the caller looks at
        // the screens.
        run(20);
        return next;
    }
}
