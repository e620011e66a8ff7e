/*
 * Runs the package scan screen. onCreate wires the views, then startScan registers this activity
 * as a PackageScanner listener and, after a delay, runs the scan on its own thread. Each scanned
 * app updates the label and percent through posted Runnables, and apps that pass isAdApp and have
 * entries add an animated icon and turn the background red. When the scan finishes, the activity
 * opens BlockActivity or ResultActivity, logs the result and finishes; stopping early by the
 * button or the back key returns to SplashActivity instead.
 */
package com.mm.adscanner.ui;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mm.adscanner.R;
import com.mm.adscanner.base.BaseActivity;
import com.mm.adscanner.app.AppInfo;
import com.mm.adscanner.hosts.HostsManager;
import com.mm.adscanner.analytics.AnalyticsTracker;
import com.mm.adscanner.util.AnimationHelper;
import com.mm.adscanner.scan.PackageScanner;
import com.mm.adscanner.scan.ScanListener;
import com.mm.adscanner.ui.widget.ExButton;

import java.util.List;

/**
 * The scanning activity.
 */
public class ScanActivity extends BaseActivity implements ScanListener {

    /**
     * Set only when the delayed start runs, so it is still null if the user stops before that.
     */
    private Thread scanThread;
    private ImageView scanningImage;
    private TextView percentText;
    private TextView packageNameText;
    private LinearLayout resultContainer;
    private AppIconAdapter resultAdapter;
    /**
     * Becomes true with the first background color animation, so later found apps do not start
     * another one.
     */
    private boolean colorAnimated;
    private View container;
    private ExButton stopButton;
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activty_scanning);

        initViews();

        startScan();

    }

    /**
     * Start scan.
     */
    private void startScan() {
        //Register a ScanListener.
        PackageScanner.getInstance().addListener(this);
        
        //Start scan.
        postDelayed(new Runnable() {

            @Override
            public void run() {
                // Runs once the delay given to postDelayed (300) has passed; the scanning image
                // and stop button, hidden by initViews, appear together with the start of the scan
                // thread.
                showScanningViews();
                scanThread = new Thread(new Runnable() {

                    @Override
                    public void run() {
                        PackageScanner.getInstance().scan();

                    }
                });
                scanThread.start();
            }

        }, 300);

    }

    private void initViews() {

        scanningImage = (ImageView) findViewById(R.id.scanning_img);
        percentText = (TextView) findViewById(R.id.percent_tv);
        packageNameText = (TextView) findViewById(R.id.scanning_packagename);
        resultContainer = (LinearLayout) findViewById(R.id.scann_result);
        resultAdapter = new AppIconAdapter(this);
        scanningImage.setVisibility(View.GONE);
        container = findViewById(R.id.container);
        stopButton = (ExButton) findViewById(R.id.exbtn);
        stopButton.setVisibility(View.GONE);
        stopButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                stopScan();
                AnalyticsTracker.logEvent("stop_scan");

            }
        });
        
    }

    private void showScanningViews() {
        scanningImage.setVisibility(View.VISIBLE);
        stopButton.setVisibility(View.VISIBLE);
        AnimationHelper.animateRotate(this, scanningImage);

    }

    private void stopScan() {
        // Removing the listener first stops further progress callbacks from posting updates to an
        // activity that is finishing.
        PackageScanner.getInstance().removeListener(this);
        startActivity(new Intent(this, SplashActivity.class));
        //Stop the scan thread.
        if (scanThread != null) {
            // interrupt only sets the thread's interrupt flag, so whether the scan ends early
            // depends on PackageScanner checking it.
            scanThread.interrupt();
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Also drops the listener when the activity ends by other paths, such as the finish in
        // onScanFinished.
        PackageScanner.getInstance().removeListener(this);
    }

    @Override
    public void onBackPressed() {
        // Back behaves like the stop button: the same event is logged and the activity returns to
        // SplashActivity.
        AnalyticsTracker.logEvent("stop_scan");
        stopScan();
    }
    
    @Override
    public void onScanStart() {
        
    }

    /**
     * To notify calculating percent and update result for found ad app.
     */
    @Override
    public void onAppScanned(AppInfo app, int index, int size) {
        // Apps that fail isAdApp still update the progress text.
        if (isAdApp(app)) {
            showFoundApp(app);
        }
        
        // Show percent.
        updateProgress(app, 100 * index / size);
    }

    /**
     * Show result if found ad app.
     */
    private void showFoundApp(final AppInfo app) {
        // View changes are posted rather than made directly in this callback, since the scan
        // itself runs on scanThread.
        post(new Runnable() {

            @Override
            public void run() {
                // isAdApp does not look at entries, so an app with no entries can pass it but adds
                // no icon here.
                if (app.getEntries().size() > 0) {
                    View view = LayoutInflater.from(ScanActivity.this).inflate(
                            R.layout.gridview_item_app, null);
                    ((ImageView) view).setImageDrawable(app.getPackageInfo().applicationInfo
                            .loadIcon(getPackageManager()));
                    // The view is added before its margin is set, because addView is what gives it
                    // the LinearLayout.LayoutParams that are cast and edited next.
                    resultContainer.addView(view);
                    ((LinearLayout.LayoutParams) view.getLayoutParams()).leftMargin =
                            getResources().getDimensionPixelSize(R.dimen.app_icon_margin_left);
                    AnimationHelper.animateDownToUpOvershoot(ScanActivity.this, view);
                    // On Honeycomb or later, the first found app fades the background from blue to
                    // red; later apps, and every app on older versions, set the same red directly.
                    if (!colorAnimated && Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                        animateBackground();
                    } else {
                        container.setBackgroundResource(R.color.holo_red_light);
                    }
                }
            }
        });

    }

    /**
     * Show app which is being scanned.
     */
    private void updateProgress(final AppInfo app, final int percent) {
        // percent comes from the caller's integer division, so index 3 of size 8 shows 37.
        post(new Runnable() {

            @Override
            public void run() {
                packageNameText.setText(app.getPackageInfo().applicationInfo
                        .loadLabel(getPackageManager()));
                percentText.setText(getString(R.string.scanning_percent, percent));

            }
        });
        

    }
    
    /**
     * Test if an ad app. 
     * @param app App to test.
     * @return if an ad app.
     */
    private boolean isAdApp(AppInfo app) {
        // An app counts as an ad app when it has package info with a non-empty package name and
        // HostsManager does not report it as enabled.
        return app.getPackageInfo() != null
                && !TextUtils.isEmpty(app.getPackageInfo().packageName)
                && !HostsManager.getInstance().isEnabledFor(app.getPackageInfo().packageName);
    }

    @Override
    public void onScanFinished(final List<AppInfo> apps) {
        post(new Runnable() {

            @Override
            public void run() {
                Intent intent = new Intent();
                // A null or empty list leads to ResultActivity, and any found app leads to
                // BlockActivity.
                if (apps != null && apps.size() > 0) {
                    intent.setClass(ScanActivity.this, BlockActivity.class);
                } else {
                    intent.setClass(ScanActivity.this, ResultActivity.class);

                }
                startActivity(intent);
                AnalyticsTracker.logEventWithParam("ad_app_number",
                        Integer.toString(apps == null ? 0 : apps.size()));
                PackageManager pm = getPackageManager();
                StringBuilder sb = new StringBuilder();
                // Builds entries of the form package|label; so two apps give "com.a|A;com.b|B;"
                // and no apps give an empty string.
                for (int i = 0; apps != null && i < apps.size(); i++) {
                    AppInfo app = apps.get(i);
                    sb.append(app.getPackageName()).append("|")
                            .append(pm.getApplicationLabel(app.getPackageInfo().applicationInfo))
                            .append(";");
                }
                AnalyticsTracker.logEventWithParam("ad_apps", sb.toString());
                // Finishing here leaves onDestroy to remove the scanner listener.
                finish();
            }
        });

    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void animateBackground() {
        colorAnimated = true;
        // The colors are boxed as Integer so they can be passed as the object values that
        // ArgbEvaluator blends between.
        Integer colorBlue = getResources().getColor(R.color.bg_blue);
        Integer colorRed = getResources().getColor(R.color.holo_red_light);
        ValueAnimator colorAnimation = ValueAnimator.ofObject(new ArgbEvaluator(), 
                colorBlue, colorRed);
        // The fade lasts 1500 milliseconds, and each frame writes the blended color to container.
        colorAnimation.setDuration(1500);
        colorAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                container.setBackgroundColor((Integer) animator.getAnimatedValue());
            }

        });

        colorAnimation.start();
    }
}
