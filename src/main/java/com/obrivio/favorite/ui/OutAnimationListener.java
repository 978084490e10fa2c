/*
 * Completes a ToggleAnimator fade-out by making the owner's view INVISIBLE, which keeps its layout
 * space, and clearing the visible flag. Until this end callback the flag keeps its earlier value.
 */
package com.obrivio.favorite.ui;

import android.view.View;
import android.view.animation.Animation;

/** set the view INVISIBLE when the fade-out ended */
final class OutAnimationListener implements Animation.AnimationListener {
    final ToggleAnimator owner;

    OutAnimationListener(ToggleAnimator owner) {
        this.owner = owner;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        owner.view.setVisibility(View.INVISIBLE);
        owner.visible = false;
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {

    }

    @Override
    public final void onAnimationStart(Animation animation) {

    }

}
