package com.obrivio.favorite.activity;

import android.os.Bundle;

import com.obrivio.favorite.app.App;
import com.obrivio.favorite.callback.OnPositionClickListener;
import com.quanenix.library.utils.CollectionUtils;

/**
 * Opens TaoDetailActivity with the entry at position in historyTags as a key search.
 */
final class SearchKeyClickListener implements OnPositionClickListener {
	final SearchActivity searchActivity;

	SearchKeyClickListener(SearchActivity activity) {
		searchActivity = activity;
	}

	@Override
	public final void onPositionClick(int position) {
		// An empty list, or position at or past its size, does nothing.
		if (!CollectionUtils.isEmpty(searchActivity.historyTags) && searchActivity.historyTags.size() > position) {
			Bundle extras = new Bundle();
			extras.putString("extra:type", searchActivity.searchType);
			extras.putString("extra:searc_key", searchActivity.historyTags.get(position).TagName);
			// The key is saved and the tag list refreshed before the result screen opens.
			App.getInstance().getDataStore().saveSearchKey(searchActivity.historyTags.get(position).TagName);
			searchActivity.refreshSearchHistory();
			searchActivity.launch(TaoDetailActivity.class, extras);
		}

	}

}
