/*
 * Toggles a view by sliding it vertically. A visible view slides up by its own measured height and
 * turns INVISIBLE as the slide starts. An INVISIBLE or GONE view slides down into place and turns
 * VISIBLE when the slide ends. Both animations are built on the first toggleSlide call and reused
 * afterwards.
 */
package com.obrivio.favorite.ui;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * simple animation helper---slide
 */
public final class SlideAnimationHelper {
    private int duration = 150;
    private int startOffset = 0;
    private TranslateAnimation slideUpAnimation;
    private TranslateAnimation slideDownAnimation;

    /**
     * Affects only animations not built yet, because duration is read only when toggleSlide first
     * creates them.
     */
    public final void resetDuration() {
        duration = 400;
    }

    public final void toggleSlide(View view) {
        // Measuring with UNSPECIFIED specs gives the view's natural height even when it is GONE or
        // not yet laid out, and that height sets the slide distance.
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // Distance, duration and the listeners' view are fixed on first use; later calls with
        // another view or a resized view reuse these values.
        if (slideUpAnimation == null) {
            slideUpAnimation  = new TranslateAnimation(Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0,
                                       Animation.ABSOLUTE, -view.getMeasuredHeight(),  Animation.ABSOLUTE, 0);
            slideUpAnimation.setDuration(duration);
            slideUpAnimation.setStartOffset(startOffset);
            slideUpAnimation.setAnimationListener(new ShowOnAnimationEnd(this, view));
        }

        if (slideDownAnimation == null) {
            slideDownAnimation  = new TranslateAnimation(Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0,
                                        Animation.ABSOLUTE, 0, Animation.ABSOLUTE, -view.getMeasuredHeight());
            slideDownAnimation.setDuration(duration);
            slideDownAnimation.setStartOffset(startOffset);
            slideDownAnimation.setAnimationListener(new HideOnAnimationStart(this, view));
        }

        if (view.getVisibility() != View.INVISIBLE && view.getVisibility() != View.GONE)
            view.startAnimation(slideDownAnimation);
        else
            view.startAnimation(slideUpAnimation);
    }
}
