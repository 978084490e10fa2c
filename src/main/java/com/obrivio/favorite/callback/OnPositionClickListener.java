/*
 * Callback that reports a click by the index of the clicked item.
 */
package com.obrivio.favorite.callback;

public interface OnPositionClickListener {
    void onPositionClick(int position);
}
