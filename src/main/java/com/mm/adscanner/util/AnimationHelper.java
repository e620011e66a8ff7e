/*
 * Static helpers that load an animation resource and start it on a view. The left-to-right
 * variants differ only in duration, 1800 ms for the slow one and 1000 ms otherwise, and both force
 * a linear interpolator. Each call loads a new Animation, so no two views share an instance.
 */
package com.mm.adscanner.util;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;

import com.mm.adscanner.R;

public class AnimationHelper {
    /**
     * One interpolator of each kind is shared by every animation started from these helpers.
     */
    private static LinearInterpolator linearInterpolator = new LinearInterpolator();
    private static OvershootInterpolator overshootInterpolator = new OvershootInterpolator();

    public static void animateLeftToRightSlow(Context ctx, View v) {
        Animation anim = AnimationUtils.loadAnimation(ctx,
                R.anim.anim_left_to_right_alpha);
        anim.setDuration(1800);
        anim.setInterpolator(linearInterpolator);
        v.startAnimation(anim);
    }

    public static void animateLeftToRight(Context ctx, View v) {
        Animation anim = AnimationUtils.loadAnimation(ctx,
                R.anim.anim_left_to_right_alpha);

        anim.setDuration(1000);
        anim.setInterpolator(linearInterpolator);
        v.startAnimation(anim);
    }

    /**
     * Keeps the duration and interpolator defined in the anim_down_to_up resource; the overshoot
     * variant below replaces only the interpolator.
     */
    public static void animateDownToUp(Context ctx, View v) {
        Animation anim = AnimationUtils.loadAnimation(ctx,
                R.anim.anim_down_to_up);
        v.startAnimation(anim);
    }

    public static void animateDownToUpOvershoot(Context ctx, View v) {
        Animation anim = AnimationUtils.loadAnimation(ctx,
                R.anim.anim_down_to_up);
        anim.setInterpolator(overshootInterpolator);
        v.startAnimation(anim);
    }

    public static void animateRotate(Context ctx, View v) {
        Animation anim = AnimationUtils.loadAnimation(ctx, R.anim.anim_rotate);
        anim.setInterpolator(linearInterpolator);
        v.startAnimation(anim);
    }

}
