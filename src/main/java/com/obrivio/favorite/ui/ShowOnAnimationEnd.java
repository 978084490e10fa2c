/*
 * Listener that sets its view VISIBLE once an animation ends and ignores the start and repeat
 * events. SlideAnimationHelper attaches it to its showing slide, which moves the view down into
 * place from one measured height above.
 */
package com.obrivio.favorite.ui;

import android.view.View;
import android.view.animation.Animation;

/** set the view visiable when the animation ended */
final class ShowOnAnimationEnd implements Animation.AnimationListener {
    final SlideAnimationHelper owner;
    private final View view;

    ShowOnAnimationEnd(SlideAnimationHelper owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {

    }

    @Override
    public final void onAnimationStart(Animation animation) {

    }

}
