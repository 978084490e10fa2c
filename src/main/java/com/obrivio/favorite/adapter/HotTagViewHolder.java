/*
 * Caches one hot tag row's button view.
 */
package com.obrivio.favorite.adapter;

import android.widget.Button;

final class HotTagViewHolder {
    Button button;
}
