package com.mm.adscanner.hosts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.mm.adscanner.Device;
import com.mm.adscanner.R;
import com.mm.adscanner.app.AppPrefs;
import com.mm.adscanner.scan.PackageScanner;
import com.mm.adscanner.ui.BlockActivity;
import com.mm.adscanner.ui.ResultActivity;
import com.mm.adscanner.ui.ScanActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.attribute.PosixFilePermissions;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BlockingTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void blockWritesTheSystemHostsShowsTheCountsAndARescanLeavesTheAppsOut()
            throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File system = folder.newFolder("system");
        // The copy needs etc to exist; BlockFailureTest leaves it out to get code 12.
        new File(system, "etc").mkdir();
        Path hosts = Paths.get(Device.useSystemFolder(system));
        Device.setRooted(true);
        Device.install("com.example.game", "Game",
                new String[]{"com.google.android.gms.ads.AdActivity"}, new String[0]);
        // Scanning before BlockActivity opens gives it the found app to list and block.
        PackageScanner.getInstance().scan();

        BlockActivity block = Robolectric.buildActivity(BlockActivity.class).setup().get();
        block.findViewById(R.id.exbtn).performClick();
        Intent result = Device.awaitNext(block);
        // scan_result is 1 here, the same count the result screen shows below.
        assertEquals(1, result.getIntExtra("scan_result", -1));

        List<String> lines = Files.readAllLines(hosts);
        assertTrue(lines.contains("127.0.0.1 localhost"));
        assertTrue(lines.contains("::1 localhost"));
        try (BufferedReader bundled = new BufferedReader(
                new InputStreamReader(app.getAssets().open("hosts")))) {
            for (String host; (host = bundled.readLine()) != null; ) {
                // The host is the assertion message, so a missing line names its host.
                assertTrue(host, lines.contains("127.0.0.1 " + host));
            }
        }
        // chmod 644 reads back as rw-r--r--, which needs a file system with POSIX permissions.
        assertEquals("rw-r--r--",
                PosixFilePermissions.toString(Files.getPosixFilePermissions(hosts)));
        assertTrue(AppPrefs.getInstance(app).getBoolean("hosts_block"));

        ResultActivity done = Robolectric.buildActivity(ResultActivity.class, result).setup().get();
        assertEquals("1", ((TextView) done.findViewById(R.id.num_app)).getText().toString());
        assertEquals(app.getString(R.string.block_app_desc),
                ((TextView) done.findViewById(R.id.block_apps)).getText().toString());

        done.findViewById(R.id.exbtn).performClick();
        // The rescan intent is read straight from the shadow, without running the looper.
        Intent rescan = shadowOf(done).getNextStartedActivity();
        assertEquals(ScanActivity.class.getName(), rescan.getComponent().getClassName());
        ScanActivity scan = Robolectric.buildActivity(ScanActivity.class, rescan).setup().get();
        // Once the hosts file is in place, the rescan ends on ResultActivity, while a scan with an
        // ad app goes to BlockActivity (see ScanFlowTest).
        assertEquals(ResultActivity.class.getName(),
                Device.awaitNext(scan).getComponent().getClassName());
    }
}
