/*
 * Base for the app's activities: it opens and closes an analytics session in onStart and onStop,
 * keeps started and resumed flags in step with the lifecycle, and offers post helpers that queue
 * work on the main thread. The remaining overrides only call through to Activity.
 */
package com.mm.adscanner.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.mm.adscanner.analytics.AnalyticsTracker;

public abstract class BaseActivity extends Activity {
    private Thread mainThread;
    private Handler handler;
    private boolean resumed;
    private boolean started;

    public BaseActivity() {
        // The main looper exists for the whole process, so it can be read in the constructor
        // before onCreate and without a Context.
        mainThread = Looper.getMainLooper().getThread();
        // Bound to the main looper rather than the calling thread's, so runnables posted from any
        // thread run on the UI thread.
        handler = new Handler(Looper.getMainLooper());
        resumed = false;
        started = false;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    protected void onResume() {
        super.onResume();

        resumed = true;
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Paired with endSession in onStop, so each visible period of the activity forms one
        // session; it runs after super.onStart.
        AnalyticsTracker.startSession(this);

        started = true;
    }

    @Override
    protected void onPause() {
        super.onPause();

        resumed = false;
    }

    @Override
    protected void onStop() {
        super.onStop();

        AnalyticsTracker.endSession(this);

        started = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
    }

    public final void post(Runnable runnable) {
        // Runs the runnable on the main thread on a later turn of its loop, even when called from
        // the main thread itself.
        handler.post(runnable);
    }

    public final void postDelayed(Runnable runnable, long delayMillis) {
        // The delay is counted in uptime, so time the device spends in deep sleep does not count
        // toward it.
        handler.postDelayed(runnable, delayMillis);
    }
}
