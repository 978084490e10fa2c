package com.obrivio.favorite.adapter;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * Forwards the row position through onPositionClick and does nothing while no listener is set.
 */
final class HotTagClickListener implements OnClickListener {
    private final int position;
    final HotTagAdapter adapter;

    HotTagClickListener(HotTagAdapter adapter, int position) {
	this.adapter = adapter;
	this.position = position;
    }

    @Override
    public void onClick(View v) {
	if (adapter.tagClickListener != null) {
	    adapter.tagClickListener.onPositionClick(position);
	}
    }
}
