package com.obrivio.favorite.activity;

import android.os.Bundle;

import com.obrivio.favorite.app.App;
import com.obrivio.favorite.callback.ProgressListener;
import com.obrivio.favorite.model.HotTag;
import com.quanenix.library.utils.CollectionUtils;

/**
 * Opens TaoDetailActivity with the entry at p in historyTags as a key search.
 */
final class SearchKeyClickListener implements ProgressListener {
	final SearchActivity searchActivity;

	SearchKeyClickListener(SearchActivity sa) {
		searchActivity = sa;
	}

	@Override
	public final void onProgress(int p) {
		// An empty list, or p at or past its size, does nothing.
		if (!CollectionUtils.isEmpty(searchActivity.historyTags) && searchActivity.historyTags.size() > p) {
			Bundle extras = new Bundle();
			extras.putString("extra:type", searchActivity.searchType);
			extras.putString("extra:searc_key", ((HotTag) searchActivity.historyTags.get(p)).TagName);
			// The key is saved and the tag list refreshed before the result screen opens.
			App.getInstance().getDataStore().saveSearchKey(((HotTag) searchActivity.historyTags.get(p)).TagName);
			searchActivity.refreshSearchHistory();
			searchActivity.launch(TaoDetailActivity.class, extras);
		}

	}

}
