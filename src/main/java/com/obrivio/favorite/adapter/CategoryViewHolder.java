/*
 * Keeps one category row's title and icon views.
 */
package com.obrivio.favorite.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class CategoryViewHolder {
    TextView title;
    ImageView icon;
}
