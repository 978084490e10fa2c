/*
 * Callback that SlideExtendView invokes with its new integer state.
 */
package com.obrivio.favorite.widget;

public abstract interface OnStateChangeListener
{
  public abstract void onStateChanged(int state);
}
