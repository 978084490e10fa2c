package com.obrivio.favorite.activity;

import android.os.Bundle;

import com.obrivio.favorite.callback.ProgressListener;
import com.obrivio.favorite.model.HotTag;
import com.quanenix.library.utils.CollectionUtils;

/**
 * Opens TaoDetailActivity with the entry at p in hotTags as a tag search.
 */
final class HotTagClickListener implements ProgressListener {
	final SearchActivity searchActivity;

	HotTagClickListener(SearchActivity sa) {
		searchActivity = sa;
	}

	@Override
	public final void onProgress(int p) {
		// An empty list, or p at or past its size, does nothing.
		if (!CollectionUtils.isEmpty(searchActivity.hotTags) && searchActivity.hotTags.size() > p) {
			Bundle extras = new Bundle();
			extras.putString("extra:type", searchActivity.searchType);
			extras.putString("extra:searc_tag", ((HotTag) searchActivity.hotTags.get(p)).TagName);
			searchActivity.launch(TaoDetailActivity.class, extras);
		}

	}

}
