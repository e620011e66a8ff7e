/*
 * Stacks two background views and two foreground views from widget_overly_anim_view and moves them
 * with translation animations loaded from anim resources. Layout attributes can replace the
 * drawable of each pair, with one Drawable set on both views of that pair. startAnimations gives
 * each pair the same two animation resources but different durations, so the layers move past each
 * other.
 */
package com.mm.adscanner.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import com.mm.adscanner.R;
import com.mm.adscanner.ResourceIds;

/**
 * It overlaps two background and two foreground views and animates them.
 */
public class OverlyAnimationView extends FrameLayout {
    /**
     * Each pair works as one layer: the first view of a pair runs anim_tran_infinit and the second
     * runs anim_tran_2_infinit.
     */
    private View background1, background2, foreground1, foreground2;

    public OverlyAnimationView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
        applyAttributes(context, attrs);

    }

    public OverlyAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
        applyAttributes(context, attrs);

    }

    /**
     * Without an AttributeSet no drawables are applied, so the layout's own backgrounds stay.
     */
    public OverlyAnimationView(Context context) {
        super(context);
        initViews(context);
    }

    /**
     * A missing foreground or background drawable leaves the layout's drawable in place.
     */
    private void applyAttributes(Context context, AttributeSet attributeSet) {
        TypedArray a = context.obtainStyledAttributes(attributeSet,
                ResourceIds.Styleable.OverlyAnimationView);
        // The same Drawable object is set as the background of both views in the pair.
        Drawable fsource = a.getDrawable(ResourceIds.Styleable.OverlyAnimationView_foreground);
        if (fsource != null) {
            foreground1.setBackgroundDrawable(fsource);
            foreground2.setBackgroundDrawable(fsource);
        }

        Drawable bsource = a.getDrawable(ResourceIds.Styleable.OverlyAnimationView_background);
        if (bsource != null) {
            background1.setBackgroundDrawable(bsource);
            background2.setBackgroundDrawable(bsource);
        }
        a.recycle();
    }

    private void initViews(Context context) {
        // Must run before applyAttributes, which sets backgrounds on the four views found here.
        LayoutInflater.from(context).inflate(R.layout.widget_overly_anim_view, this);

        background1 = findViewById(R.id.background1);
        background2 = findViewById(R.id.background2);
        foreground1 = findViewById(R.id.foreground1);
        foreground2 = findViewById(R.id.foreground2);
    }

    public void startAnimations() {
        Animation backgroundAnim1 = AnimationUtils.loadAnimation(getContext(),
                R.anim.anim_tran_infinit);
        Animation backgroundAnim2 = AnimationUtils.loadAnimation(getContext(),
                R.anim.anim_tran_2_infinit);
        // One LinearInterpolator is shared by all four animations and replaces any interpolator
        // set in the resources, so the movement runs at constant speed.
        LinearInterpolator in = new LinearInterpolator();
        backgroundAnim1.setInterpolator(in);
        backgroundAnim2.setInterpolator(in);
        // Backgrounds take 2300 milliseconds per run and foregrounds take 1400, so the foreground
        // layer covers the same translation in less time than the background layer.
        backgroundAnim1.setDuration(2300);
        backgroundAnim2.setDuration(2300);
        background1.startAnimation(backgroundAnim1);
        background2.startAnimation(backgroundAnim2);

        Animation foregroundAnim1 = AnimationUtils.loadAnimation(getContext(),
                R.anim.anim_tran_infinit);
        Animation foregroundAnim2 = AnimationUtils.loadAnimation(getContext(),
                R.anim.anim_tran_2_infinit);
        foregroundAnim1.setInterpolator(in);
        foregroundAnim2.setInterpolator(in);
        foregroundAnim1.setDuration(1400);
        foregroundAnim2.setDuration(1400);
        foreground1.startAnimation(foregroundAnim1);
        foreground2.startAnimation(foregroundAnim2);

    }
}
