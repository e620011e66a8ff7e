/*
 * Wraps one package's PackageInfo together with a list of detected features, keeping that list
 * free of duplicates as judged by FeatureInfo.equals.
 */
package com.mm.adscanner.app;

import android.content.pm.PackageInfo;

import com.mm.adscanner.scan.FeatureInfo;

import java.util.ArrayList;
import java.util.List;

public class AppInfo {
    /**
     * Shared placeholder on an empty PackageInfo, whose packageName is null; HostsManager passes
     * it as the app for simulated progress steps.
     */
    public static final AppInfo EMPTY = new AppInfo(new PackageInfo());
    private PackageInfo packageInfo;
    private List<FeatureInfo> entries;

    public AppInfo(PackageInfo info) {
        this.packageInfo = info;
        this.entries = new ArrayList<>();
    }

    public List<FeatureInfo> getEntries() {
        return this.entries;
    }

    public PackageInfo getPackageInfo() {
        return this.packageInfo;
    }

    public void addEntry(FeatureInfo info) {
        // contains makes each add a linear scan, so adding n entries costs about n squared
        // comparisons.
        if (!this.entries.contains(info)) {
            this.entries.add(info);
        }
    }

    public String getPackageName() {
        return this.packageInfo != null ? this.packageInfo.packageName : "";
    }
}
