package com.obrivio.favorite.adapter;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * Passes the tapped row's position through onPositionClick and does nothing while no listener is set.
 */
final class ArticleFavoriteClickListener implements OnClickListener {
    private final int position;
    final ArticleAdapter adapter;

    ArticleFavoriteClickListener(ArticleAdapter adapter1, int position1) {
	adapter = adapter1;
	position = position1;
    }

    @Override
    public void onClick(View v) {
	if (adapter.favoriteListener != null) {
	    adapter.favoriteListener.onPositionClick(position);
	}

    }
}
