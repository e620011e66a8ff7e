/*
 * Shows the start screen. onCreate binds the icons, descriptions, start button and
 * OverlyAnimationView, then posts startIconAnimations so the slide, button and overlay animations
 * start from a posted Runnable rather than inside onCreate. Tapping the button opens ScanActivity,
 * logs a start_scan event and finishes this activity.
 */
package com.mm.adscanner.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mm.adscanner.R;
import com.mm.adscanner.base.BaseActivity;
import com.mm.adscanner.util.AnimationHelper;
import com.mm.adscanner.analytics.AnalyticsTracker;
import com.mm.adscanner.ui.widget.ExButton;
import com.mm.adscanner.ui.widget.OverlyAnimationView;

/**
 * Default activity for this app.
 * 
 * <br>Layout: activity_splash.xml
 */
public class SplashActivity extends BaseActivity implements View.OnClickListener{
    private ImageView scanImage, shieldImage;
    private TextView scanDescText, shieldDescText;
    private ExButton startButton;
    private OverlyAnimationView overlyView;
    private View appNameView;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        initViews();

        post(new Runnable() {

            @Override
            public void run() {

                startIconAnimations();

            }
        });

    }

    /**Start OverlyAnimationView and animate icons, text views, start button.*/
    private void startIconAnimations() {
        // The icons and app name use the slow left-to-right variant, and the two description texts
        // use the regular one.
        AnimationHelper.animateLeftToRightSlow(this, scanImage);
        AnimationHelper.animateLeftToRightSlow(this, shieldImage);
        AnimationHelper.animateLeftToRightSlow(this, appNameView);
        AnimationHelper.animateLeftToRight(this,scanDescText);
        AnimationHelper.animateLeftToRight(this,shieldDescText);

        startButton.startAnimations();
        overlyView.startAnimations();
    }

    private void initViews() {
            startButton = (ExButton) findViewById(R.id.exbtn);
            startButton.setOnClickListener(this);
            appNameView = findViewById(R.id.app_name);
            scanImage = (ImageView) findViewById(R.id.scan_img);
            shieldImage = (ImageView) findViewById(R.id.shield_img);
            scanDescText = (TextView) findViewById(R.id.scan_desc);            
            shieldDescText = (TextView) findViewById(R.id.shield_desc);
            overlyView = (OverlyAnimationView) findViewById(R.id.overly_view);
    }
    
    @Override
    public void onBackPressed() {
        // Only defers to the default behavior, unlike ScanActivity, which overrides back to stop
        // its scan.
        super.onBackPressed();
    }
    
    @Override
    public void onClick(View v) {
        // In this class only the start button is given this listener, and any other id is ignored.
        switch (v.getId()) {
        case R.id.exbtn:
            startScanActivity();
            //Track start scan event.
            AnalyticsTracker.logEvent("start_scan");
            break;

        default:
            break;
        }
        
    }

    private void startScanActivity() {
        startActivity(new Intent(this,ScanActivity.class));
        // Finishing takes the splash screen off the back stack, and ScanActivity starts a new
        // SplashActivity when the scan is stopped.
        finish();
        
    }
}
