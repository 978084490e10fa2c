/*
 * Shows a paged grid of search results built from the intent extras: a required type plus one of a
 * key, a detail id or a tag. loadFirstPage and loadNextPage both call CategoryApi.searchArticles,
 * with load type 1 or 2. onDataLoaded uses that load type to either replace or extend the articles
 * list before handing it to the adapter. The page counter starts at 1 and moves forward only when
 * a next page actually arrives, so a failed load leaves it ready to ask for the same page again.
 */
package com.obrivio.favorite.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;

import com.obrivio.favorite.R;
import com.obrivio.favorite.adapter.ProductAdapter;
import com.obrivio.favorite.api.CategoryApi;
import com.obrivio.favorite.base.BaseAnalyticActivity;
import com.obrivio.favorite.model.Article;
import com.quanenix.library.callback.DataCallback;
import com.quanenix.library.utils.ToastUtil;
import com.quanenix.library.widget.pulltorefresh.PageRefreshListener;
import com.quanenix.library.widget.pulltorefresh.PullToRefreshGridView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TaoDetailActivity extends BaseAnalyticActivity implements AdapterView.OnItemClickListener, DataCallback,
		PageRefreshListener<GridView> {
	private PullToRefreshGridView gridView;
	private ProductAdapter adapter;
	private CategoryApi presenter;
	private Button typeButton;

	private String type;
	private String detailId;
	private String searchTag;
	private String searchKey;
	/**
	 * The last page loaded; loadNextPage asks for page + 1.
	 */
	private int page = 1;

	private List<Article> articles = new ArrayList<Article>();

	@Override
	protected final void initLayout() {
		setContentView(R.layout.activity_tao_detail);
	}

	@Override
	protected final void initViews() {
		gridView = (PullToRefreshGridView) findViewById(R.id.tab1GridView);
		gridView.setOnItemClickListener(this);
		gridView.setOnRefreshListener(this);

		typeButton = (Button) findViewById(R.id.btn_type);

		adapter = new ProductAdapter(this);
		gridView.setAdapter(adapter);

	}

	@Override
	protected final void initData() {
		presenter = new CategoryApi();
		presenter.setCallback(this);
		Bundle extras = getIntent().getExtras();
		// Without a type there is nothing to search for, so the screen closes before loading
		// anything.
		if (extras == null || !extras.containsKey("extra:type")) {
			finish();
			return;
		}
		type = extras.getString("extra:type");

		// Only one criterion is read, checked in the order key, detail id, tag. The other two stay
		// null and are passed as null to searchArticles.
		if (extras.containsKey("extra:searc_key")) {
			searchKey = extras.getString("extra:searc_key");
		} else if (extras.containsKey("extra:detail_id")) {
			detailId = extras.getString("extra:detail_id");
		} else if (extras.containsKey("extra:searc_tag")) {
			searchTag = extras.getString("extra:searc_tag");
		}

		// Any other type value leaves the button text as the layout set it.
		if ("product".equals(type)) {
			typeButton.setText(R.string.label_tao_prod);
		} else if ("shop".equals(type)) {
			typeButton.setText(R.string.label_tao_shop);
		}

		adapter.setType(type);

		// Relies on initViews having created typeButton and adapter, since both are used just
		// above.
		loadFirstPage();
	}

	@Override
	public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
		Article data = (Article) adapter.getItemAtPosition(position);
		if (data != null) {
			Bundle extras = new Bundle();
			extras.putParcelable("extra:article", data);
			launch(DetailActivity.class, extras);
		}

	}

	@Override
	public final void loadFirstPage() {
		presenter.setLoadType(1);
		// Resetting here lets a pull-to-refresh restart paging; for example, after pages 1 to 3
		// were loaded, the next request is for page 1 again.
		page = 1;
		presenter.searchArticles(searchKey, searchTag, type, page, detailId);
	}

	@Override
	public final void loadNextPage() {
		// The page counter only advances once the next page has arrived
		int nextPage = page + 1;
		presenter.setLoadType(2);
		presenter.searchArticles(searchKey, searchTag, type, nextPage, detailId);
	}

	@Override
	public final void onDataLoaded(Object data, int status, int loadType) {
		// The refresh indicator stops whatever the reply holds.
		gridView.completeRefresh();
		switch (loadType) {
		case 1:
			// The list is cleared before the payload is checked.
			articles.clear();
			if (data instanceof Article[]) {
				Article[] results = (Article[]) data;
				articles.addAll(Arrays.asList(results));
				adapter.setItems(articles);
			}
			break;
		case 2:
			if (data instanceof Article[]) {
				Article[] results = (Article[]) data;
				articles.addAll(Arrays.asList(results));
				// Example: with page 2 shown, loadNextPage requests page 3, and page becomes 3
				// only here, once those results are added.
				page++;
				adapter.setItems(articles);
			}
			break;
		default:
			break;
		}

	}

	@Override
	public final void onError(String error, int status, int loadType) {
		// Stops the refresh indicator on failure too, so the grid is not left spinning.
		gridView.completeRefresh();
		ToastUtil.show(this, error);
	}

}
