/*
 * Completes a ToggleAnimator fade-in: when the animation ends, the owner's view becomes VISIBLE
 * and its visible flag is set, so the flag changes only after the animation has run.
 */
package com.obrivio.favorite.ui;

import android.view.View;
import android.view.animation.Animation;

/** set the view visiable when the fade-in ended */
final class InAnimationListener implements Animation.AnimationListener {
    final ToggleAnimator owner;

    InAnimationListener(ToggleAnimator owner) {
        this.owner = owner;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        owner.view.setVisibility(View.VISIBLE);
        owner.visible = true;
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {

    }

    @Override
    public final void onAnimationStart(Animation animation) {

    }

}
