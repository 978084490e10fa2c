/*
 * Fades a view in or out depending on its current visibility, using the fade_in and fade_out
 * animation resources with a 400 ms duration. InAnimationListener and OutAnimationListener are
 * given this object, so they can reach view, visible, startOffset and outAnimation through its
 * package-private fields.
 */
package com.obrivio.favorite.ui;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.obrivio.favorite.R;

/**
 * simple animation helper---fade
 */
public final class ToggleAnimator {
    private Context context;
    View view;
    private int duration = 2000;
    int startOffset = 0;
    Boolean visible = false;

    Animation outAnimation;
    private Animation inAnimation;

    public ToggleAnimator(Context context, View view) {
        this.context = context;
        this.view = view;
        // Replaces the 2000 field default before the animations are configured, so both fades run
        // for 400 ms.
        duration = 400;
        inAnimation = AnimationUtils.loadAnimation(this.context, R.anim.fade_in);
        inAnimation.setDuration(duration);
        inAnimation.setStartOffset(startOffset);
        inAnimation.setAnimationListener(new InAnimationListener(this));

        outAnimation = AnimationUtils.loadAnimation(this.context, R.anim.fade_out);
        outAnimation.setDuration(duration);
        outAnimation.setStartOffset(startOffset);
        outAnimation.setAnimationListener(new OutAnimationListener(this));
    }

    public final void toggle() {
        if (view.getVisibility() == View.INVISIBLE || view.getVisibility() == View.GONE)
            view.startAnimation(inAnimation);
        else
            view.startAnimation(outAnimation);
    }

    /**
     * Always fades out whatever the current visibility, and reapplies startOffset and duration
     * first, so a startOffset changed since construction takes effect.
     */
    public final void replay() {
        outAnimation.setStartOffset(startOffset);
        outAnimation.setDuration(duration);
        view.startAnimation(outAnimation);
    }
}
