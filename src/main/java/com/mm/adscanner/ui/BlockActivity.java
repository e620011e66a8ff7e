/*
 * Shows the scanned apps with an app count and estimated ad and speed figures, and shows either
 * the block button or a no-root note depending on stored root state. loadData registers this
 * activity as a HostsManager listener and a package broadcast receiver, and onDestroy releases
 * both. A button tap starts blocking. The callbacks then swap the description area for a spinning
 * progress view, and onProgress finally opens ResultActivity with the same three figures and
 * finishes.
 */
package com.mm.adscanner.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.mm.adscanner.R;
import com.mm.adscanner.base.BaseActivity;
import com.mm.adscanner.app.AppInfo;
import com.mm.adscanner.hosts.HostsManager;
import com.mm.adscanner.hosts.ScanListener;
import com.mm.adscanner.analytics.AnalyticsTracker;
import com.mm.adscanner.util.AnimationHelper;
import com.mm.adscanner.util.RootChecker;
import com.mm.adscanner.scan.PackageScanner;
import com.mm.adscanner.ui.widget.ExButton;

import java.util.List;
import java.util.Random;

/**
 * Lists the apps found by PackageScanner and, on rooted devices, runs HostsManager.apply on a
 * background thread. ScanListener callbacks can arrive from that thread, so onScanStarted and
 * onAppChecked post their view updates.
 */
public class BlockActivity extends BaseActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener, ScanListener {
    private ExButton actionButton;
    private View descContainer;
    private View blockingContainer;
    private ListView listView;
    private ImageView blockingImage;
    private TextView blockingDesc;
    private TextView numApp;
    private TextView blockApps;
    private TextView description;
    private TextView noRootDesc;
    private BlockListAdapter adapter;
    private List<AppInfo> packages;
    private Random random;
    /**
     * appNum, speedPercent and adsNum are set once in loadData and passed unchanged to
     * ResultActivity in onProgress.
     */
    private int appNum;
    private int speedPercent;
    private int adsNum;

    public BlockActivity() {
        random = new Random();
    }

    /**
     * Only ACTION_PACKAGE_REMOVED is acted on; the other actions admitted by the filter in
     * registerPackageReceiver arrive here and are ignored. The removed package name is the
     * scheme-specific part of the package: data URI.
     */
    private final BroadcastReceiver packageRemovedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (Intent.ACTION_PACKAGE_REMOVED.equals(action)) {
                String packageName = intent.getData().getSchemeSpecificPart();
                if (!TextUtils.isEmpty(packageName))
                    adapter.removeApp(packageName);
            }

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_block);
        bindViews();
        loadData();
        post(new Runnable() {
            @Override
            public void run() {
                startAnimations();
            }
        });
    }

    private void registerPackageReceiver() {
        // Package broadcasts carry package: URIs, so the filter needs the "package" data scheme to
        // match them. The same scheme requirement also applies to the media-mounted action added
        // here.
        IntentFilter filter = new IntentFilter(Intent.ACTION_MEDIA_MOUNTED);
        filter.addAction(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        filter.addAction(Intent.ACTION_PACKAGE_REPLACED);
        filter.addDataScheme("package");
        registerReceiver(packageRemovedReceiver, filter);
    }

    private void startAnimations() {
        AnimationHelper.animateDownToUp(this, listView);
        actionButton.startAnimations();
        AnimationHelper.animateLeftToRightSlow(this, numApp);
        AnimationHelper.animateLeftToRight(this, blockApps);
        AnimationHelper.animateLeftToRight(this, description);
        AnimationHelper.animateLeftToRightSlow(this, noRootDesc);
    }

    /**
     * Must run after bindViews, since it writes to numApp, description and listView and sets the
     * visibility of actionButton and noRootDesc.
     */
    private void loadData() {
        HostsManager.getInstance().addListener(this);

        packages = PackageScanner.getInstance().getResults();
        appNum = packages.size();
        // nextInt needs a positive bound, so zero apps gives zero for both figures. For 3 apps,
        // adsNum falls in 0..599 and speedPercent in 0..8.
        adsNum = (appNum > 0 ? random.nextInt(appNum * 200) : 0);
        speedPercent = (appNum > 0 ? random.nextInt(appNum * 3) : 0);
        numApp.setText(appNum + "");
        description.setText(getString(R.string.ad_reduce_speed_decs, adsNum,
                speedPercent));

        adapter = new BlockListAdapter(this);
        adapter.addApps(packages);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);

        // isRooted runs the full check only while no root state is stored yet; after that it reads
        // the stored value.
        final boolean rooted = RootChecker.isRooted(this);
        if (rooted) {
            actionButton.setVisibility(View.VISIBLE);
            noRootDesc.setVisibility(View.GONE);
        } else {
            noRootDesc.setVisibility(View.VISIBLE);
            actionButton.setVisibility(View.GONE);
        }

        // Registered after the adapter exists, because the receiver calls adapter.removeApp.
        registerPackageReceiver();
    }

    /**
     * Looks up every view the activity uses. blockingImage, blockingDesc, descContainer and
     * blockingContainer are touched only later, by the scan callbacks.
     */
    private void bindViews() {
        actionButton = (ExButton) findViewById(R.id.exbtn);
        blockingImage = (ImageView) findViewById(R.id.blocking_img);
        blockingDesc = (TextView) findViewById(R.id.blocking_desc);
        numApp = (TextView) findViewById(R.id.num_app);
        blockApps = (TextView) findViewById(R.id.block_apps);
        description = (TextView) findViewById(R.id.description);
        actionButton.getTextView().setText(R.string.one_click_block_all);
        actionButton.setOnClickListener(this);
        descContainer = findViewById(R.id.desc_container);
        blockingContainer = findViewById(R.id.blocking_container);
        listView = (ListView) findViewById(R.id.listview);
        noRootDesc = (TextView) findViewById(R.id.no_root_desc);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.exbtn:
                // Root is checked again at click time. apply runs on a new thread, and its
                // progress comes back through onScanStarted, onAppChecked and onProgress.
                if (RootChecker.isRooted(this)) {
                    AnalyticsTracker.logEvent("device_rooted");
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            HostsManager.getInstance().apply();
                        }
                    }).start();
                } else {
                    Toast.makeText(this, "no root no block", Toast.LENGTH_SHORT)
                            .show();
                }
                break;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the listener stops later callbacks from apply from reaching this destroyed
        // activity. The receiver registered in loadData is released here too.
        HostsManager.getInstance().removeListener(this);
        unregisterReceiver(packageRemovedReceiver);
    }

    /**
     * Swaps the description area for the blocking area, resets the shown percentage to 0 and spins
     * blockingImage at constant speed.
     */
    @Override
    public void onScanStarted() {
        post(new Runnable() {
            @Override
            public void run() {
                descContainer.setVisibility(View.GONE);
                blockingContainer.setVisibility(View.VISIBLE);
                blockingDesc.setText(getString(R.string.blocking_percent, 0));
                Animation anim = AnimationUtils.loadAnimation(
                        BlockActivity.this, R.anim.anim_rotate);
                anim.setInterpolator(new LinearInterpolator());
                blockingImage.startAnimation(anim);
            }
        });
    }

    @Override
    public void onAppChecked(AppInfo ai, final int current, final int total) {
        post(new Runnable() {
            @Override
            public void run() {
                blockingDesc.setText(getString(R.string.blocking_percent,
                        current * 100 / total));

            }
        });
    }

    /**
     * A progress of 1 is passed on as scan_result 1, and any other value as 0, which
     * ResultActivity shows as a failed block. The success event is logged only for 1. finish
     * removes this screen, so going back from the result does not return here.
     */
    @Override
    public void onProgress(int progress) {
        Intent intent = new Intent(this, ResultActivity.class);

        if (progress == 1) {
            intent.putExtra("scan_result", 1);
        } else {
            intent.putExtra("scan_result", 0);
        }
        intent.putExtra("app_num", appNum);
        intent.putExtra("ads_num", adsNum);
        intent.putExtra("speed_percent", speedPercent);

        startActivity(intent);

        if (progress == 1) {
            AnalyticsTracker.logEvent("block_ad_success");
        }

        finish();
    }

    /**
     * Positions with no app in the adapter are ignored; otherwise the system details page of that
     * app's package opens.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        AppInfo app = adapter.getApp(position);
        if (app == null) {
            return;
        }
        openAppDetails(this, app.getPackageInfo().packageName);
    }

    /**
     * Chooses how to open an app's system details page by API level. Gingerbread and later use the
     * settings details action with a package: URI. Older releases start the settings app's
     * InstalledAppDetails screen directly, passing the name under "pkg" on Froyo and under the
     * longer key before it.
     */
    public static void openAppDetails(Context context, String packageName) {
        final Intent intent = new Intent();
        final int apiLevel = Build.VERSION.SDK_INT;
        if (apiLevel >= Build.VERSION_CODES.GINGERBREAD) {
            intent.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", packageName, null));
        } else {
            final String packageNameKey = (apiLevel == Build.VERSION_CODES.FROYO ? "pkg"
                    : "com.android.settings.ApplicationPkgName");

            intent.setAction(Intent.ACTION_VIEW);
            intent.setClassName("com.android.settings",
                    "com.android.settings.InstalledAppDetails");
            intent.putExtra(packageNameKey, packageName);
        }
        context.startActivity(intent);
    }
}
