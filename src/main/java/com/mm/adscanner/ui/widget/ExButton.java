/*
 * A custom FrameLayout button that inflates widget_ex_button into itself and exposes its container
 * and text view. The constructors that receive attributes inflate first and then apply the
 * optional text attribute, which needs textView to exist, while the context-only constructor
 * applies no attributes. startAnimations plays a slide on the whole button and a fade on its text.
 */
package com.mm.adscanner.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mm.adscanner.R;
import com.mm.adscanner.ResourceIds;

/**
 * ExButton has a text view inside a container view.
 */
public class ExButton extends FrameLayout {
    private TextView textView;
    private View container;

    public ExButton(Context context) {
        super(context);
        initViews(context);
    }

    public ExButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
        applyAttributes(context, attrs);

    }

    public ExButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
        applyAttributes(context, attrs);

    }
    
    /**
     * A missing or empty text attribute keeps the text from the layout. The TypedArray must be
     * recycled after reading.
     */
    private void applyAttributes(Context context, AttributeSet attributeSet) {
        TypedArray a = context.obtainStyledAttributes(attributeSet, ResourceIds.Styleable.ExButton);
        String text = a.getString(ResourceIds.Styleable.ExButton_text);
        if (!TextUtils.isEmpty(text)) {
            textView.setText(text);
        }
        a.recycle();
    }

    private void initViews(Context context) {
        // Inflating with this as root attaches the layout's views as children, so findViewById on
        // this widget finds them.
        LayoutInflater.from(context).inflate(R.layout.widget_ex_button, this);
        container = findViewById(R.id.exbtn_container);
        textView = (TextView) findViewById(R.id.exbtn_tv);

    }

    public View getContainer() {
        return container;
    }

    public TextView getTextView() {
        return textView;
    }

    public void startAnimations() {
        Animation animation = AnimationUtils
                .loadAnimation(getContext(), R.anim.anim_left_to_right);
        // The slide loaded from anim_left_to_right is set to 1800 milliseconds, while the text's
        // alpha animation keeps the timing from its resource.
        animation.setDuration(1800);
        startAnimation(animation);
        Animation alpha = AnimationUtils.loadAnimation(getContext(), R.anim.anim_alpha);
        getTextView().startAnimation(alpha);

    }
}
