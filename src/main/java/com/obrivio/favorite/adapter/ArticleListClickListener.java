package com.obrivio.favorite.adapter;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * Passes the tapped row's position through onPositionClick and does nothing while no listener is set.
 */
final class ArticleListClickListener implements OnClickListener {
    private final int position;
    final ArticleListAdapter adapter;

    ArticleListClickListener(ArticleListAdapter adapter, int position) {
	this.adapter = adapter;
	this.position = position;
    }

    @Override
    public void onClick(View v) {
	if (adapter.favoriteListener != null) {
	    adapter.favoriteListener.onPositionClick(position);
	}

    }
}
