/*
 * Checks each way blocking can fail and that codes 10 to 12 all end on the block_failed text. It
 * first runs the strategy against a system folder without etc, then calls RootHostsWriter directly
 * with no private file and then with no shell, then feeds each code to a fresh BlockActivity.
 * Last, it checks that a listener removing itself during HostsManager.apply still leaves
 * BlockActivity hearing the result.
 */
package com.mm.adscanner.hosts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.mm.adscanner.Device;
import com.mm.adscanner.R;
import com.mm.adscanner.app.AppInfo;
import com.mm.adscanner.app.AppPrefs;
import com.mm.adscanner.errors.AdConfigException;
import com.mm.adscanner.errors.AdLoadException;
import com.mm.adscanner.ui.BlockActivity;
import com.mm.adscanner.ui.ResultActivity;
import com.mm.adscanner.util.RootHostsWriter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BlockFailureTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void eachFailureHasItsOwnCodeAndEndsOnTheFailureText() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The system folder has no etc folder, so copying over its hosts file fails: 12.
        String target = Device.useSystemFolder(folder.newFolder("system"));
        assertEquals(12, StrategyFactory.createStrategy().execute());
        // hosts_block stays false, so a failed copy is never recorded as blocking.
        assertFalse(AppPrefs.getInstance(app).getBoolean("hosts_block"));

        b.a.a.d shell = b.a.a.d.a();
        try {
            // No private hosts file exists yet, so write stops at its first check, before the
            // shell argument matters.
            RootHostsWriter.write(app, target, shell);
            fail("no private hosts file: 10");
        } catch (AdLoadException expected) {
        } finally {
            // Closed in finally, so the object is released whichever way write ends.
            shell.close();
        }
        // An empty private file passes the first check, so the null shell now reaches the second
        // one.
        app.openFileOutput("hosts", 0).close();
        try {
            RootHostsWriter.write(app, target, null);
            fail("no root shell: 11");
        } catch (AdConfigException expected) {
        }

        for (int code = 10; code <= 12; code++) {
            BlockActivity block = Robolectric.buildActivity(BlockActivity.class).setup().get();
            // Calling onProgress directly with a code starts ResultActivity at once, without
            // running the looper.
            block.onProgress(code);
            Intent next = shadowOf(block).getNextStartedActivity();
            ResultActivity result = Robolectric.buildActivity(ResultActivity.class, next).setup().get();
            assertEquals(app.getString(R.string.block_failed),
                    ((TextView) result.findViewById(R.id.block_apps)).getText().toString());
        }

        // Another screen leaves while apply walks the listeners: this one still hears the end.
        BlockActivity block = Robolectric.buildActivity(BlockActivity.class).setup().get();
        HostsManager.getInstance().addListener(new ScanListener() {
            public void onScanStarted() {
                // This changes the listener list while apply is walking it.
                HostsManager.getInstance().removeListener(this);
            }

            public void onProgress(int progress) {
            }

            public void onAppChecked(AppInfo app, int index, int total) {
            }
        });
        HostsManager.getInstance().apply();
        // The default of -1 makes a missing scan_result fail the check.
        assertEquals(0, shadowOf(block).getNextStartedActivity().getIntExtra("scan_result", -1));
    }
}
