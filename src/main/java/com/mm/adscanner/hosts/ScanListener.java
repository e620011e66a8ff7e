/*
 * Callback contract for a scan: a start, per-app steps with index and total, then a final result
 * code.
 */
package com.mm.adscanner.hosts;

import com.mm.adscanner.app.AppInfo;

public interface ScanListener {
    void onScanStarted();

    void onProgress(int progress);

    void onAppChecked(AppInfo app, int index, int total);
}
