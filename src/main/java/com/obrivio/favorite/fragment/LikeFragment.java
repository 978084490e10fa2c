/*
 * Shows the user's favorites on two swipeable pages, page 0 a grid of items tagged as IMDb and
 * page 1 a grid of all other items, with a tab for each page. The ViewPager and the tab clicks
 * stay in step: clicking a tab moves the pager, and onPageSelected marks the matching tab and
 * redraws that page. The stored favorites are sent through FavoriteApi, and onDataLoaded saves the
 * returned set and splits it into the two lists that updatePage draws. updatePage redraws only the
 * current page, so the other page is filled when it is next selected.
 */
package com.obrivio.favorite.fragment;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;

import com.obrivio.favorite.R;
import com.obrivio.favorite.activity.DetailActivity;
import com.obrivio.favorite.activity.SweepExplainActivity;
import com.obrivio.favorite.adapter.CollectAdapter;
import com.obrivio.favorite.adapter.CollectGridAdapter;
import com.obrivio.favorite.adapter.ViewPagerAdapter;
import com.obrivio.favorite.api.FavoriteApi;
import com.obrivio.favorite.app.App;
import com.obrivio.favorite.base.BaseAnalyticFragment;
import com.obrivio.favorite.model.Collect;
import com.quanenix.library.callback.DataCallback;
import com.quanenix.library.utils.CollectionUtils;
import com.quanenix.library.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LikeFragment extends BaseAnalyticFragment implements ViewPager.OnPageChangeListener, View.OnClickListener,
		AdapterView.OnItemClickListener, DataCallback {

	private GridView collectGrid;
	private GridView imbdGrid;
	private RelativeLayout imbdTab;
	private RelativeLayout collectTab;
	private CollectAdapter imbdAdapter;
	private CollectGridAdapter collectAdapter;

	private ViewPager viewPager;

	/**
	 * Pager pages in order: index 0 is the IMDb grid page, index 1 is the collect grid page.
	 * onPageSelected and onClick rely on this order.
	 */
	private List<View> pages;
	private int currentPage;
	private FavoriteApi favoriteApi;
	/**
	 * Filled only by onDataLoaded, which rebuilds both lists from each sync result.
	 */
	private List<Collect> collectPageItems = new ArrayList<Collect>();
	private List<Collect> imbdPageItems = new ArrayList<Collect>();
	private View collectHint;
	private View imbdHint;

	@Override
	protected final View createView(LayoutInflater inflater, ViewGroup container) {
		return inflater.inflate(R.layout.fragment_like, container, false);
	}

	@Override
	protected final void initViews() {

		viewPager = (ViewPager) findViewById(R.id.viewpager);
		viewPager.setOnPageChangeListener(this);

		imbdTab = (RelativeLayout) findViewById(R.id.layout_imbd);
		collectTab = (RelativeLayout) findViewById(R.id.layout_collect);

		findViewById(R.id.btn_sweep).setOnClickListener(this);

		imbdTab.setOnClickListener(this);
		collectTab.setOnClickListener(this);

		pages = new ArrayList<View>();
		LayoutInflater inflater = LayoutInflater.from(getActivity());
		View imbdPage = inflater.inflate(R.layout.item_favorite, null);
		imbdGrid = (GridView) imbdPage.findViewById(R.id.grid_view);
		imbdGrid.setOnItemClickListener(this);
		imbdHint = imbdPage.findViewById(R.id.tv_hint);
		imbdAdapter = new CollectAdapter(getActivity());
		imbdGrid.setAdapter(imbdAdapter);

		View collectPage = inflater.inflate(R.layout.item_favorite, null);
		collectGrid = (GridView) collectPage.findViewById(R.id.grid_view);
		collectGrid.setOnItemClickListener(this);
		collectHint = collectPage.findViewById(R.id.tv_hint);
		collectAdapter = new CollectGridAdapter(getActivity());
		collectGrid.setAdapter(collectAdapter);

		pages.add(imbdPage);
		pages.add(collectPage);

		viewPager.setAdapter(new ViewPagerAdapter(pages));

	}

	@Override
	protected final void loadData() {
		// Runs before any data arrives, so it only selects the first tab and shows that page's
		// empty hint.
		onPageSelected(0);
		favoriteApi = new FavoriteApi();
		favoriteApi.setCallback(this);
		onTaskMessage(279089);
	}

	// 279089 starts a sync of the stored favorites
	@Override
	protected final void onTaskMessage(int taskMessage) {
		super.onTaskMessage(taskMessage);
		switch (taskMessage) {
		case 279089:
			favoriteApi.syncFavorites(App.getInstance().getDataStore().getCollects());
			break;
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		// updatePage reads this field, so it must be set before updatePage runs at the end of this
		// method.
		currentPage = position;
		// Both tabs are cleared first so that only the tab for the new page stays selected.
		imbdTab.setSelected(false);
		collectTab.setSelected(false);

		switch (currentPage) {
		case 0: {
			imbdTab.setSelected(true);
		}
			break;
		case 1: {
			collectTab.setSelected(true);
		}
			break;

		}
		updatePage();

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.layout_collect: {
			viewPager.setCurrentItem(1);
		}
			break;
		case R.id.layout_imbd: {
			viewPager.setCurrentItem(0);
		}
			break;
		case R.id.btn_sweep: {
			startActivity(SweepExplainActivity.class);
		}
			break;

		}

	}

	@Override
	public final void onDataLoaded(Object data, int status, int loadType) {
		if (isAdded()) {
			// Anything other than a Collect array is ignored and leaves both lists as they were.
			if (data instanceof Collect[]) {
				Collect[] results = (Collect[]) data;
				int size = results.length;
				// Both lists are cleared so that each sync replaces the split instead of adding to
				// it.
				collectPageItems.clear();
				imbdPageItems.clear();
				// The whole result is stored before the split, so the next sync sends the server's
				// latest set.
				App.getInstance().getDataStore().saveCollects(Arrays.asList(results));

				for (int i = 0; i < size; i++) {
					Collect collect = results[i];
					// The string resource is the receiver of equals, so an item with a null Type
					// goes to the collect page. For example, with types IMDb, book and null, the
					// first goes to imbdPageItems and the other two go to collectPageItems.
					if (getResources().getString(R.string.tag_imdb).equals(collect.Type)) {
						imbdPageItems.add(collect);
					} else {
						collectPageItems.add(collect);
					}
				}

				updatePage();
			}
		}
	}

	/**
	 * Creates the api on first use, so it can be called before loadData has run.
	 */
	public final void refresh() {
		if (favoriteApi == null) {
			favoriteApi = new FavoriteApi();
			favoriteApi.setCallback(this);
		}
		favoriteApi.syncFavorites(App.getInstance().getDataStore().getCollects());
	}

	/**
	 * On an empty list the hint is shown and the grid is hidden. Otherwise the grid gets the list.
	 * The page that is not current keeps its old items until it is selected.
	 */
	private void updatePage() {
		switch (currentPage) {
		case 0: {
			if (CollectionUtils.isEmpty(imbdPageItems)) {
				imbdHint.setVisibility(View.VISIBLE);
				imbdGrid.setVisibility(View.GONE);
			} else {
				imbdGrid.setVisibility(View.VISIBLE);
				imbdHint.setVisibility(View.GONE);
				imbdAdapter.setItems(imbdPageItems);
			}
		}
			break;
		case 1: {
			if (CollectionUtils.isEmpty(collectPageItems)) {
				collectHint.setVisibility(View.VISIBLE);
				collectGrid.setVisibility(View.GONE);
			} else {
				collectHint.setVisibility(View.GONE);
				collectGrid.setVisibility(View.VISIBLE);
				collectAdapter.setItems(collectPageItems);
			}
		}
			break;
		}
	}

	@Override
	public final void onError(String errorMsg, int status, int loadType) {
		// Only a toast is shown, and both lists keep their last contents.
		if (isAdded()) {
			ToastUtil.show(getActivity(), errorMsg);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
		Collect collect = (Collect) adapter.getItemAtPosition(position);
		Bundle bundle = new Bundle();
		bundle.putParcelable("extra:collect", collect);
		startActivity(DetailActivity.class, bundle);
	}

}
