/*
 * Listener that sets its view INVISIBLE when an animation starts and ignores the end and repeat
 * events. SlideAnimationHelper attaches it to its hiding slide, which moves the view up from its
 * place by its measured height.
 */
package com.obrivio.favorite.ui;

import android.view.View;
import android.view.animation.Animation;

/** set the view INVIABLE when the animation started */
final class HideOnAnimationStart implements Animation.AnimationListener {
    private final View view;
    final SlideAnimationHelper owner;

    HideOnAnimationStart(SlideAnimationHelper owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        view.setVisibility(View.INVISIBLE);
    }

    @Override
    public final void onAnimationEnd(Animation animation) {

    }

    @Override
    public final void onAnimationRepeat(Animation animation) {

    }
}
