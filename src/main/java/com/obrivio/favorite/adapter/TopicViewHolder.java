/*
 * Holds one topic row's six views so TopicAdapter looks them up once per row.
 */
package com.obrivio.favorite.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class TopicViewHolder {
    TextView title;
    ImageView cover;
    ImageView typeIcon;
    TextView date;
    TextView description;  
    TextView favoriteCount;
}
