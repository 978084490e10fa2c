/*
 * Holds one product row's title and image views.
 */
package com.obrivio.favorite.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class ProductViewHolder {
    TextView title;
    ImageView image;
}
