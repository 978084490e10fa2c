/*
 * Caches one row's child views, stored as the row's tag by ArticleAdapter.
 */
package com.obrivio.favorite.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

final class ArticleViewHolder {
    ImageView cover;
    TextView title;
    ImageView favoriteIcon;
    View favoriteButton;
    TextView favoriteCount;

}
