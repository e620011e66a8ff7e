/*
 * Runs the blocking pass and fans its events out to registered listeners. apply takes the
 * scanner's results, then either hands each app to a per-app strategy or, for a root strategy,
 * reports simulated steps before one hosts write; the final result code goes to onProgress. It
 * implements ScanListener itself, so each callback rebroadcasts to every registered listener.
 */
package com.mm.adscanner.hosts;

import android.content.Context;
import android.util.Log;

import com.mm.adscanner.app.AdScannerApplication;
import com.mm.adscanner.app.AppInfo;
import com.mm.adscanner.scan.PackageScanner;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;

public class HostsManager implements ScanListener {
    private static HostsManager instance;
    private Context context;
    private List<ScanListener> listeners;
    private List<AppInfo> entries;
    /**
     * Taken once from StrategyFactory, which always yields a RootHostsStrategy, so isPerApp is
     * false and only the root or fallback branch can run.
     */
    private Strategy strategy;

    private HostsManager() {
        this.context = AdScannerApplication.getAppContext();
        this.listeners = new CopyOnWriteArrayList<>();
        this.entries = new ArrayList<>();
        this.strategy = StrategyFactory.getInstance();
    }

    public static HostsManager getInstance() {
        if (instance == null) {
            synchronized (HostsManager.class) {
                if (instance == null) {
                    instance = new HostsManager();
                }
            }
        }
        return instance;
    }

    public void apply() {
        int progress;
        // Listeners hear onScanStarted before results are read, and every apply ends with exactly
        // one onProgress carrying the result code.
        onScanStarted();

        // Replaces the list on each call with PackageScanner's results; that scanner is started in
        // AdScannerApplication.onCreate.
        entries = PackageScanner.getInstance().getResults();
        if (strategy.isPerApp()) {
            progress = 1;
            int size = entries.size();
            for (int i = 0; i < size; i++) {
                AppInfo entry = entries.get(i);
                // Only the last app's code survives the loop; with an empty list progress stays 1.
                progress = strategy.applyTo(entry);
                onAppChecked(entry, i, size);
            }
        } else if (strategy.needsRoot()) {
            // Sleeps up to 15 times 100 ms, so calling apply on the main thread would freeze the
            // UI for up to 1.5 seconds.
            simulateProgress();
            progress = strategy.execute();
        } else {
            Log.d("AdAway", "strategy is not working");
            // Reached when the strategy is neither per-app nor root-capable, such as a root
            // strategy on an unrooted device; 8 becomes the result code.
            progress = 8;
        }
        onProgress(progress);
    }

    // Reports a random number of placeholder steps before the hosts file is written.
    private void simulateProgress() {
        // nextInt(16) gives 0 to 15 and 0 is mapped to 15, so steps run 1 to 15, with 15 twice as
        // likely as any other count.
        int steps = new Random().nextInt(16);
        if (steps == 0) {
            steps = 15;
        }
        for (int i = 0; i < steps; i++) {
            onAppChecked(AppInfo.EMPTY, i, steps);
            try {
                Thread.sleep(100L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    public void addListener(ScanListener listener) {
        if (listener != null) {
            // Duplicates are ignored, so a listener added twice is still called once per event.
            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }
        }
    }

    public void removeListener(ScanListener listener) {
        if (listener != null) {
            if (listeners.contains(listener)) {
                listeners.remove(listener);
            }
        }
    }

    public void onScanStarted() {
        // A copy-on-write list: screens may add or remove listeners while apply walks it.
        for (ScanListener listener : listeners) {
            listener.onScanStarted();
        }
    }

    public void onAppChecked(AppInfo app, int progress, int maxProgress) {
        for (ScanListener listener : listeners) {
            listener.onAppChecked(app, progress, maxProgress);
        }
    }

    public void onProgress(int progress) {
        for (ScanListener listener : listeners) {
            listener.onProgress(progress);
        }
    }

    /**
     * Delegates entirely to the strategy; for RootHostsStrategy an empty name returns true.
     */
    public boolean isEnabledFor(String packageName) {
        return strategy.isEnabledFor(packageName);
    }
}
