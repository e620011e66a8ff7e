/*
 * Scans installed apps for components whose class names match a FeatureList and reports progress
 * to registered listeners. start must run before scan so that features are loaded from the cached
 * preference string or, if that is empty, from the featurelib asset. scan lists the apps, and
 * inspectApp checks each app's manifest activities, then its receivers, then every class in its
 * dex file, stopping at the first stage that finds a match. Apps with matches that HostsManager
 * does not report as enabled are kept in a results list that the singleton reuses across scans.
 */
package com.mm.adscanner.scan;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.mm.adscanner.app.AdScannerApplication;
import com.mm.adscanner.app.AppInfo;
import com.mm.adscanner.hosts.HostsManager;

import dalvik.system.DexFile;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class PackageScanner implements ScanListener {

    private PackageManager packageManager;
    private Context context;
    private FeatureList featureList;
    /**
     * When true, listInstalledApps keeps only packages flagged FLAG_SYSTEM. It starts false.
     */
    private boolean systemOnly;
    /**
     * Guarded by the PackageScanner class lock, this stops a second scan from starting while one
     * is running.
     */
    private boolean scanning;
    /**
     * Cleared and refilled by each scan; getResults and onScanFinished hand out this same list
     * object.
     */
    private List<AppInfo> results;
    /**
     * A copy-on-write list, so listeners can be added or removed while a callback loop is
     * iterating.
     */
    private List<ScanListener> listeners;
    private Handler handler;

    private static PackageScanner instance;

    public static PackageScanner getInstance() {

        if (instance == null) {

            synchronized (PackageScanner.class) {
                if (instance == null) {
                    instance = new PackageScanner();
                }
            }
        }

        return instance;
    }

    private PackageScanner() {

        handler = new Handler(Looper.getMainLooper());
        this.context = AdScannerApplication.getAppContext();
        this.featureList = new FeatureList();
        listeners = new CopyOnWriteArrayList<>();
        packageManager = context.getPackageManager();

        results = new ArrayList<AppInfo>();
    }

    public void start() {

        loadFeatures();
    }

    private void inspectApp(final AppInfo app) {

        if (app != null) {
            // A whitelisted package returns before any lookup, so it gains no entries here.
            for (String whitelisted: ScanLists.WHITELISTED_PACKAGES) {
                if(app.getPackageName().equals(whitelisted)){
                    return;
                }
            }

            PackageInfo info = null;
            try {
                // Activities and receivers come from a single call; a missing package throws
                // NameNotFoundException, which the catch below handles.
                info = packageManager.getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES | PackageManager.GET_RECEIVERS);

                if (info != null) {
                    if (info.activities != null) {

                        for (ActivityInfo ai: info.activities) {

                            if (featureList.contains(ai.name)) {
                                // find by String returns the stored entry, so apps share the
                                // list's FeatureInfo instances.
                                app.addEntry(featureList.find(ai.name));
                            }
                        }
                    }

                    // Receivers are checked only when no activity matched.
                    if(app.getEntries().size() == 0) {
                        if(info.receivers != null) {
                            for (ActivityInfo ai: info.receivers) {
                                if (featureList.contains(ai.name)) {
                                    app.addEntry(featureList.find(ai.name));
                                }
                            }
                        }
                    }

                }

                // Nothing found in the manifest: fall back to scanning the dex class names
                if(app.getEntries().size() == 0) {
                    // sourceDir is the APK path that DexFile opens to enumerate every class name.
                    ApplicationInfo appInfo = packageManager.getApplicationInfo(app.getPackageInfo().packageName, 0);
                    String apk = appInfo.sourceDir;
                    DexFile dx = new DexFile(apk);

                    Enumeration<String> classNames = dx.entries();
                    while(classNames.hasMoreElements()){
                        String className = classNames.nextElement();
                        if(featureList.contains(className)){
                            // This single class name is skipped even if listed, so it alone never
                            // marks an app.
                            if(!className.equals("com.google.android.gms.ads.AdActivity")) {
                                app.addEntry(featureList.find(className));
                            }
                        }
                    }
                    dx.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Runs synchronously on the calling thread, and listener callbacks fire on that same thread.
     */
    public void scan() {

        // Only the check-and-set of scanning is locked; the scan runs outside the lock, so a
        // concurrent caller returns at once.
        synchronized (PackageScanner.class) {
            if (scanning) {
                return;
            }

            scanning = true;
        }

        onScanStart();

        results.clear();

        List<AppInfo> appList = listInstalledApps();
        int appSize = appList.size();
        AppInfo app = null;
        if (appSize > 0) {
            for (int i=0; i<appSize; ++i) {

                // Thread.interrupted also clears the flag. An interrupted scan empties results and
                // returns without calling onScanFinished.
                if (Thread.interrupted()) {
                    results.clear();

                    synchronized (PackageScanner.class) {
                        scanning = false;
                    }

                    return;
                }
                app = appList.get(i);

                inspectApp(app);

                // For example, an app with one matched entry is kept only if HostsManager reports
                // it not enabled; an app with zero entries is dropped regardless.
                if(app.getEntries().size() > 0 && !HostsManager.getInstance().isEnabledFor(app.getPackageName())){
                    results.add(app);
                }
                // Called for every app, kept or not; index is zero-based, so the last call has
                // index total - 1.
                onAppScanned(app, i, appSize);
            }
        }

        // Also reached with an empty list when no packages are returned.
        onScanFinished(results);

        synchronized (PackageScanner.class) {
            scanning = false;
        }
    }

    private List<AppInfo> listInstalledApps() {

        List<AppInfo> results = new ArrayList<AppInfo>();

        List<PackageInfo> packages = packageManager.getInstalledPackages(0);
        for (PackageInfo info: packages) {
            if (systemOnly) {
                if ((info.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                    results.add(new AppInfo(info));
                }
            } else {
                results.add(new AppInfo(info));
            }
        }

        return results;
    }

    /**
     * The library loads before the fallback, and since add drops duplicates, a library entry wins
     * over a fallback entry with the same feature.
     */
    private void loadFeatures() {

        loadFeatureLibrary();
        loadFallbackFeatures();
    }

    private void loadFeatureLibrary() {

        String cacheFeatures = readCachedFeatureLib();

        // A non-empty cached string fully replaces the bundled asset; the two are never merged.
        String json = TextUtils.isEmpty(cacheFeatures) ? readFeatureAsset() : cacheFeatures;

        featureList.loadFromJson(json);
    }

    private String readFeatureAsset() {

        InputStream is = null;
        BufferedReader br = null;
        String result = null;

        try {

            try {
                is = context.getAssets().open("featurelib");
                br = new BufferedReader(new InputStreamReader(is));

                StringBuffer sb = new StringBuffer();
                String line = null;

                // readLine drops line breaks, so lines are joined together; JSON allows breaks
                // only as whitespace, so parsing is unaffected.
                while ((line = br.readLine()) != null) {
                    sb.append(line);
                }
                result = sb.toString();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } finally {
            try {
                if (is != null) {
                    is.close();
                }

                if (br != null) {
                    br.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // On IOException this stays null, which loadFromJson treats as empty and skips.
        return result;
    }

    private String readCachedFeatureLib() {

        return AdScannerApplication.getAppPrefs().getString("ad_feature_lib");
    }

    private void loadFallbackFeatures() {

        String json = fallbackFeatureJson();

        featureList.loadFromJson(json);
    }

    private String fallbackFeatureJson() {

        return null;
    }

    public void addListener(ScanListener listener) {

        // Null and already registered listeners are ignored.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(ScanListener listener) {

        if (listener != null && listeners.contains(listener)) {
            listeners.remove(listener);
        }
    }

    /**
     * The scanner is itself a ScanListener and forwards each event to every registered listener in
     * registration order.
     */
    @Override
    public void onScanStart() {

        for (ScanListener listener: listeners) {
            listener.onScanStart();
        }
    }

    @Override
    public void onAppScanned(final AppInfo app, final int index, final int total) {

        for (ScanListener listener: listeners) {
            listener.onAppScanned(app, index, total);
        }
    }

    @Override
    public void onScanFinished(List<AppInfo> results) {

        for (ScanListener listener: listeners) {
            listener.onScanFinished(results);
        }
    }

    /**
     * Returns the live list, which the next scan clears.
     */
    public List<AppInfo> getResults() {

        return results;
    }
}
