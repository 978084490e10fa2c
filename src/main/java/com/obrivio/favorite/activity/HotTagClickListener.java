package com.obrivio.favorite.activity;

import android.os.Bundle;

import com.obrivio.favorite.callback.OnPositionClickListener;
import com.quanenix.library.utils.CollectionUtils;

/**
 * Opens TaoDetailActivity with the entry at position in hotTags as a tag search.
 */
final class HotTagClickListener implements OnPositionClickListener {
	final SearchActivity searchActivity;

	HotTagClickListener(SearchActivity activity) {
		searchActivity = activity;
	}

	@Override
	public final void onPositionClick(int position) {
		// An empty list, or position at or past its size, does nothing.
		if (!CollectionUtils.isEmpty(searchActivity.hotTags) && searchActivity.hotTags.size() > position) {
			Bundle extras = new Bundle();
			extras.putString("extra:type", searchActivity.searchType);
			extras.putString("extra:searc_tag", searchActivity.hotTags.get(position).TagName);
			searchActivity.launch(TaoDetailActivity.class, extras);
		}

	}

}
