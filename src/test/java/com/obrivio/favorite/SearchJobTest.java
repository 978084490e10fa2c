/*
 * Covers searching for the "product" type: SearchActivity rejects empty input, and a typed key, a
 * hot tag or a history row each start TaoDetailActivity with the matching extras; the results grid
 * pages up and down and opens an article. type builds the launch extras, tapRow clicks the button
 * inside an adapter row, and nextResults asserts that the results screen was started with the
 * expected type.
 */
package com.obrivio.favorite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.obrivio.favorite.activity.DetailActivity;
import com.obrivio.favorite.activity.SearchActivity;
import com.obrivio.favorite.activity.TaoDetailActivity;
import com.obrivio.favorite.model.Article;
import com.quanenix.library.widget.pulltorefresh.PullToRefreshGridView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class SearchJobTest extends AppTestBase {

	private static Bundle type(String type) {
		Bundle extras = new Bundle();
		extras.putString("extra:type", type);
		return extras;
	}

	private static void tapRow(ListView list, int position) {
		// Builds a fresh row view from the adapter instead of using a laid-out child, so the row's
		// own btn_hot_word handler runs even before the list has been laid out.
		list.getAdapter().getView(position, null, list).findViewById(R.id.btn_hot_word).performClick();
	}

	private static Intent nextResults(String type) {
		Intent next = nextStarted();
		assertEquals(TaoDetailActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(type, next.getStringExtra("extra:type"));
		return next;
	}

	@Test
	public void searchByKeyTagAndHistory() {
		// Without an extra:type the activity finishes at once.
		assertTrue(start(SearchActivity.class, null).isFinishing());
		SearchActivity search = start(SearchActivity.class, type("product"));
		// hot holds the view with id history_layout, which receives the 4 loaded tags, and history
		// holds hot_layout, which gains a row after each search.
		ListView hot = search.findViewById(R.id.history_layout), history = search.findViewById(R.id.hot_layout);
		waitUntil(() -> hot.getAdapter().getCount() == 4);

		search.findViewById(R.id.search_submit).performClick();
		// Submitting with empty input shows the search_hint toast and starts nothing.
		assertEquals(search.getString(R.string.search_hint), ShadowToast.getTextOfLatestToast());
		((EditText) search.findViewById(R.id.search_input)).setText("盗梦");
		search.findViewById(R.id.search_submit).performClick();
		assertEquals("盗梦", nextResults("product").getStringExtra("extra:searc_key"));
		// The submitted key is also recorded, so the history list has 1 row.
		assertEquals(1, history.getAdapter().getCount());

		tapRow(hot, 0);
		// A hot-tag row passes its text under extra:searc_tag, while a history row passes it under
		// extra:searc_key.
		assertEquals("科幻", nextResults("product").getStringExtra("extra:searc_tag"));
		tapRow(history, 0);
		assertEquals("盗梦", nextResults("product").getStringExtra("extra:searc_key"));

		search.findViewById(R.id.search_cancel).performClick();
		assertTrue(search.isFinishing());
	}

	@SuppressWarnings("unchecked")
	@Test
	public void resultsPageAndOpenAnItem() throws Exception {
		TaoDetailActivity results = start(TaoDetailActivity.class, type("product"));
		PullToRefreshGridView pull = results.findViewById(R.id.tab1GridView);
		GridView grid = pull.getRefreshableView();
		assertEquals(results.getString(R.string.label_tao_prod), ((Button) results.findViewById(R.id.btn_type)).getText());
		waitUntil(() -> grid.getAdapter().getCount() == 4);

		// getField reads the registered refresh listener, so the test can trigger pull-up and
		// pull-down directly without simulated drags.
		PullToRefreshBase.OnRefreshListener2<GridView> pulls = (PullToRefreshBase.OnRefreshListener2<GridView>) getField(pull,
				"mOnRefreshListener2");
		// Pull-up appends the second page: 4 + 2 = 6 items, with the last at index 5; pull-down
		// then reloads the first page and the count goes back to 4.
		pulls.onPullUpToRefresh(pull);
		waitUntil(() -> grid.getAdapter().getCount() == 6);
		TextView title = grid.getAdapter().getView(5, null, grid).findViewById(R.id.article_title);
		assertEquals("降噪耳机", title.getText().toString());
		pulls.onPullDownToRefresh(pull);
		waitUntil(() -> grid.getAdapter().getCount() == 4);

		// Position 1 is the second article, ID 1002, passed as a Parcelable under extra:article.
		grid.performItemClick(null, 1, 1);
		Intent next = nextStarted();
		assertEquals(DetailActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("1002", ((Article) next.getParcelableExtra("extra:article")).ID);
	}
}
