/*
 * Drives the app as a user would, printing each screen's visible texts and saving a PNG of it. It
 * points the system folder at target/device/system and installs the apps from the file named by
 * the apps property. It then opens the launcher screen, taps through to the scan, waits for the
 * scan to end, and follows the block and rescan branches when they appear. Every screen is opened
 * through open, which keeps the front controller in current so the one before can be paused,
 * stopped and destroyed in Android's order.
 */
package com.mm.adscanner;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mm.adscanner.ui.BlockActivity;
import com.mm.adscanner.ui.ResultActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's start in Robolectric, its host here: `mvn test -Dtest=Start -Dapps=FILE`. It installs
 * the apps FILE lists, boots the app from its manifest and does what a user does, printing and
 * drawing (target/screens) each screen it reaches.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    /**
     * Controller of the screen in front; open replaces it, so one activity is resumed at a time.
     */
    private ActivityController<? extends Activity> current;
    /**
     * Counts pictures so file names sort in visit order: 01-, 02-, and so on.
     */
    private int shots;

    @Test
    public void start() throws Exception {
        // Sends Android log output to the console alongside the screen dumps.
        ShadowLog.stream = System.out;
        prepareDevice();
        installApps(System.getProperty("apps"));
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());

        Activity screen = open(launch);
        show(screen, "");
        // Tapping the splash button opens the scan screen; that screen's own next intent comes
        // only when the scan ends, so it is awaited separately.
        screen = open(tap(screen));
        Intent afterScan = Device.awaitNext(screen);
        show(screen, "");
        screen = open(afterScan);
        show(screen, "");
        // The branch runs only when the block screen's button is actually visible; otherwise there
        // is nothing to tap.
        if (screen instanceof BlockActivity && screen.findViewById(R.id.exbtn).isShown()) {
            Intent result = tap(screen);
            // Drawn after the tap, so the picture catches the screen while blocking is in
            // progress.
            show(screen, " (blocking)");
            screen = open(result);
            show(screen, "");
        }
        // Reached either straight from the scan or after blocking. Its button starts a rescan,
        // which is followed to the screen the rescan ends on.
        if (screen instanceof ResultActivity) {
            screen = open(tap(screen));
            afterScan = Device.awaitNext(screen);
            show(screen, " (rescan)");
            show(open(afterScan), " (rescan)");
        }
    }

    /** The device's system folder is target/device/system; SystemPaths takes it from java.home. */
    private void prepareDevice() {
        File system = new File("target/device/system");
        // Without an etc folder, copying over the hosts file fails (BlockFailureTest relies on
        // this), so the folder is made first.
        new File(system, "etc").mkdirs();
        System.out.println("system hosts file: " + Device.useSystemFolder(system));
    }

    /** One app a line: package label activities|- receivers|- (lists comma-separated). */
    private void installApps(String file) throws Exception {
        // Without -Dapps, no extra apps are added.
        if (file == null) {
            return;
        }
        for (String line : Files.readAllLines(new File(file).toPath())) {
            String[] parts = line.trim().split("\\s+");
            // A line without exactly four fields is skipped, including a blank one, which splits
            // to a single empty field. Example: "com.example.game Game
            // com.google.android.gms.ads.AdActivity -" adds one activity and no receivers.
            if (parts.length == 4) {
                Device.install(parts[0], parts[1], names(parts[2]), names(parts[3]));
            }
        }
    }

    private static String[] names(String list) {
        // A "-" stands for an empty list.
        return list.equals("-") ? new String[0] : list.split(",");
    }

    /** Starts the activity the intent names, as the system would, and stops the one before. */
    private Activity open(Intent intent) throws Exception {
        // Fails if the intent names no component, or names a class that isn't an Activity.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class);
        ActivityController<? extends Activity> previous = current;
        // The old screen pauses before the new one is created and resumed, and stops only after
        // that, as on a device.
        if (previous != null) {
            previous.pause();
        }
        current = Robolectric.buildActivity(type, intent).setup();
        if (previous != null) {
            previous.stop();
            // Only a screen that called finish is destroyed; the others stay stopped, as in a back
            // stack.
            if (previous.get().isFinishing()) {
                previous.destroy();
            }
        }
        // Two seconds of device time let the new screen settle before it is returned.
        Device.run(20);
        return current.get();
    }

    private Intent tap(Activity screen) throws Exception {
        // Every screen in this run is tapped through R.id.exbtn; a screen without one throws here.
        screen.findViewById(R.id.exbtn).performClick();
        return Device.awaitNext(screen);
    }

    private void show(Activity screen, String note) throws Exception {
        String name = screen.getClass().getSimpleName() + note;
        List<String> texts = new ArrayList<>();
        View root = screen.getWindow().getDecorView();
        collectTexts(root, texts);
        System.out.println("== screen: " + name);
        for (String text : texts) {
            System.out.println("   " + text);
        }
        // The bitmap takes the decor view's laid-out size, and createBitmap throws on a width or
        // height of 0.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        // Runs of non-letters become "-". Example: "BlockActivity (blocking)" as the third picture
        // gives 03-BlockActivity-blocking-.png.
        File png = new File(dir, String.format("%02d-%s.png", ++shots,
                name.replaceAll("[^A-Za-z]+", "-")));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   picture: " + png.getPath());
    }

    private static void collectTexts(View view, List<String> texts) {
        // A hidden view is skipped along with all its children, so only text a user could see is
        // listed.
        if (!view.isShown()) {
            return;
        }
        // Buttons and other TextView subclasses count too, while empty texts are left out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }
}
