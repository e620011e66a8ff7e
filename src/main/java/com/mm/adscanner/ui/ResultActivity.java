/*
 * Shows the outcome passed in by BlockActivity and offers a rescan. showResult reads the
 * scan_result extra: 1 shows the app count and a description built from ads_num and speed_percent,
 * and 0 shows a failure message. Any other value, including a missing extra that defaults to -1,
 * shows a message with the count and description hidden. The button starts ScanActivity and closes
 * this screen.
 */
package com.mm.adscanner.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.mm.adscanner.R;
import com.mm.adscanner.base.BaseActivity;
import com.mm.adscanner.analytics.AnalyticsTracker;
import com.mm.adscanner.util.AnimationHelper;
import com.mm.adscanner.ui.widget.ExButton;
import com.mm.adscanner.ui.widget.OverlyAnimationView;

public class ResultActivity extends BaseActivity implements View.OnClickListener {
    private TextView numAppText;
    private TextView blockAppsText;
    private TextView descriptionText;
    private ExButton actionButton;
    private OverlyAnimationView overlyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);
        initViews();
        showResult();
        post(new Runnable() {
            @Override
            public void run() {
                playAnimations();
            }
        });
    }

    private void playAnimations() {
        overlyView.startAnimations();
        AnimationHelper.animateLeftToRightSlow(this, numAppText);
        AnimationHelper.animateLeftToRight(this, blockAppsText);
        AnimationHelper.animateLeftToRight(this, descriptionText);
        actionButton.startAnimations();
    }

    private void showResult() {
        Intent intent = getIntent();
        int result = intent.getIntExtra("scan_result", -1);
        if (result == 1) {
            blockAppsText.setText(R.string.block_app_desc);
            // These extras default to 0 when absent, so a success result sent without them shows
            // zeros.
            numAppText.setText(intent.getIntExtra("app_num", 0) + "");
            descriptionText.setText(getString(R.string.increase_speed_decs,
                    intent.getIntExtra("ads_num", 0),
                    intent.getIntExtra("speed_percent", 0)));
        } else if (result == 0) {
            blockAppsText.setText(R.string.block_failed);
            numAppText.setVisibility(View.GONE);
            descriptionText.setVisibility(View.GONE);
        } else {
            blockAppsText.setText(R.string.excellent_phone);
            numAppText.setVisibility(View.GONE);
            descriptionText.setVisibility(View.GONE);
        }
    }

    /**
     * Must run before showResult and playAnimations, which both use these fields.
     */
    private void initViews() {
        numAppText = (TextView) findViewById(R.id.num_app);
        blockAppsText = (TextView) findViewById(R.id.block_apps);
        descriptionText = (TextView) findViewById(R.id.description);
        actionButton = (ExButton) findViewById(R.id.exbtn);
        actionButton.setOnClickListener(this);
        actionButton.getTextView().setText(R.string.rescan);
        overlyView = (OverlyAnimationView) findViewById(R.id.overly_view);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.exbtn:
                startRescan();
                break;
        }
    }

    /**
     * finish removes this screen, so going back from the new scan does not return to an old
     * result.
     */
    private void startRescan() {
        startActivity(new Intent(this, ScanActivity.class));
        AnalyticsTracker.logEvent("start_scan");
        finish();
    }

}
