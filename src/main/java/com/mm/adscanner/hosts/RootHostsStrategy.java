/*
 * Blocks ads by replacing the system hosts file: execute reads the bundled hosts asset, writes a
 * filtered copy to private storage, then copies it over the system hosts file through a root
 * shell. Each stage returns 1 on success, 12 on a write or scan failure, and 10 or 11 on load or
 * config failures. Full success is stored in the hosts_block preference, which isActive and
 * isEnabledFor read.
 */
package com.mm.adscanner.hosts;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.mm.adscanner.app.AdScannerApplication;
import com.mm.adscanner.app.AppPrefs;
import com.mm.adscanner.base.SystemPaths;
import com.mm.adscanner.errors.AdConfigException;
import com.mm.adscanner.errors.AdLoadException;
import com.mm.adscanner.errors.AdScanException;
import com.mm.adscanner.util.HostsFileWriter;
import com.mm.adscanner.util.RootChecker;
import com.mm.adscanner.util.RootHostsWriter;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class RootHostsStrategy extends Strategy {
    /**
     * Read at construction, so this strategy must be created after AdScannerApplication.onCreate
     * stores the context.
     */
    private Context context = AdScannerApplication.getAppContext();
    private HostsFileWriter hostsWriter = new HostsFileWriter();

    public int execute() {
        // Lines are loaded fresh on every execute; if the asset cannot be read an empty list is
        // used.
        hostsWriter.setHosts(readAssetHosts());

        int code = writeHostsFile();
        if (code == 1) {
            // Only attempted after the private copy was written; a failure code from the first
            // step is returned unchanged.
            code = writeWithRoot();
        }
        if (code == 1) {
            // The flag is set only on full success and not cleared on failure, so an earlier true
            // survives a failed run.
            setEnabled(true);
        }
        return code;
    }

    private List<String> readAssetHosts() {
        InputStream inputStream = null;
        BufferedReader br = null;
        List<String> lines = new ArrayList<>();
        try {
            inputStream = context.getAssets().open("hosts");
            // Decodes with the platform default charset, which is UTF-8 on Android.
            br = new BufferedReader(new InputStreamReader(inputStream));
            String line;
            while ((line = br.readLine()) != null) {
                lines.add(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (inputStream != null)
                    inputStream.close();
                if (br != null) {
                    br.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return lines;
    }

    private int writeWithRoot() {
        int code = 1;
        b.a.a.d shell = null;
        try {
            // If opening fails, shell stays null and is still passed to RootHostsWriter.
            shell = b.a.a.d.a();
        } catch (Exception e) {
            Log.e("Adscanner", "Problem opening a root shell!", e);
        }
        try {
            RootHostsWriter.write(context, SystemPaths.systemHosts, shell);
        } catch (AdLoadException e) {
            Log.e("AdAway", "Exception: ", e);
            code = 10;
        } catch (AdConfigException e) {
            Log.e("AdAway", "Exception: ", e);
            code = 11;
        } catch (AdScanException e) {
            Log.e("AdAway", "Exception: ", e);
            code = 12;
        }
        // The private copy is deleted whatever the outcome, so each run starts with no leftover
        // file.
        context.deleteFile("hosts");
        try {
            // With a null shell, close throws a NullPointerException, which the catch turns into a
            // log line; code is returned either way.
            shell.close();
            return code;
        } catch (Exception e) {
            Log.e("AdAway", "Problem closing the root shell!", e);
            return code;
        }
    }

    public boolean isActive() {
        return AppPrefs.getInstance(context).getBoolean("hosts_block");
    }

    public boolean isEnabledFor(String packageName) {
        // An empty or null name counts as enabled; otherwise on a rooted device the stored
        // hosts_block flag decides, and on others the base class returns false.
        return TextUtils.isEmpty(packageName) ? true : needsRoot() ? isActive() : super.isEnabledFor(packageName);
    }

    public void setEnabled(boolean enabled) {
        AppPrefs.getInstance(context).putBoolean("hosts_block", enabled);
    }

    private int writeHostsFile() {
        FileOutputStream fout = null;
        int code = 1;
        try {
            // MODE_PRIVATE replaces any earlier private "hosts" file instead of appending to it.
            fout = context.openFileOutput("hosts", Context.MODE_PRIVATE);
            // Excluded hosts are dropped before writing, so they never reach the private copy.
            hostsWriter.removeExcludedHosts();
            hostsWriter.writeHosts(fout, context);
        } catch (IOException e) {
            e.printStackTrace();
            code = 12;
        } finally {
            try {
                if (fout != null) {
                    // Flushing before close pushes out buffered bytes; a failure here is logged
                    // but leaves the code unchanged.
                    fout.flush();
                    fout.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return code;
    }

    public int getFlags() {
        // Only bit 2 is set, so isPerApp is false and HostsManager calls execute rather than
        // applyTo.
        return 2;
    }

    public boolean needsRoot() {
        // Also requires a rooted device; on an unrooted one HostsManager takes neither branch and
        // reports 8.
        return super.needsRoot() && RootChecker.isRooted(context);
    }
}
