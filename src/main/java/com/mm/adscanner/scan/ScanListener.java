/*
 * Callbacks a scan reports through: start, per-app progress with index and total, and the final
 * list of kept apps.
 */
package com.mm.adscanner.scan;

import com.mm.adscanner.app.AppInfo;

import java.util.List;

public interface ScanListener {


    public void onScanStart();

    public void onAppScanned(AppInfo info, int index, int total);

    public void onScanFinished(List<AppInfo> results);
}
