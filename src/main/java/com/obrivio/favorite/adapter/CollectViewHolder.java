/*
 * Holds one collect row's title and cover views.
 */
package com.obrivio.favorite.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class CollectViewHolder {
    TextView title;
    ImageView cover;
}
