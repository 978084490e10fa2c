/*
 * Holds one grid cell's title and cover views.
 */
package com.obrivio.favorite.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class CollectGridViewHolder {
	TextView title;
	ImageView cover;
}
