/*
 * Shows one type of category, product or shop, in a pull-to-refresh grid that CategoryApi fills
 * page by page. Choosing a tab clears the list and swaps in a fresh CategoryApi. Each request's
 * load type tells onDataLoaded whether to replace or append, and the page counter moves only when
 * an appended page lands. Tapping a category or the search button starts an activity that carries
 * the current type.
 */
package com.obrivio.favorite.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obrivio.favorite.R;
import com.obrivio.favorite.activity.SearchActivity;
import com.obrivio.favorite.activity.TaoDetailActivity;
import com.obrivio.favorite.adapter.CategoryAdapter;
import com.obrivio.favorite.api.CategoryApi;
import com.obrivio.favorite.base.BaseAnalyticFragment;
import com.obrivio.favorite.model.Categorie;
import com.quanenix.library.callback.DataCallback;
import com.quanenix.library.utils.ToastUtil;
import com.quanenix.library.widget.pulltorefresh.PageRefreshListener;
import com.quanenix.library.widget.pulltorefresh.PullToRefreshGridView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Tao tab: two type tabs, "product" and "shop", over a paged grid of that type's categories.
 * Page 1 replaces the items and each later page is appended.
 */
public class TaoFragment extends BaseAnalyticFragment implements View.OnClickListener,
		AdapterView.OnItemClickListener, DataCallback, PageRefreshListener<GridView> {

	private PullToRefreshGridView gridView;
	private CategoryAdapter adapter;
	private CategoryApi categoryApi;
	private RelativeLayout productTab;
	private RelativeLayout shopTab;

	/**
	 * "product" or "shop": the type of the categories shown and of the search.
	 */
	private String type = "product";
	/**
	 * Last page that was reset by a first load or appended successfully; the next page asked for
	 * is page + 1.
	 */
	private int page = 1;

	/**
	 * The one list handed to the adapter on every change; it is cleared and filled in place.
	 */
	private List<Categorie> categories = new ArrayList<Categorie>();

	@Override
	protected final View createView(LayoutInflater inflater, ViewGroup container) {
		return inflater.inflate(R.layout.tao, container, false);
	}

	@Override
	protected final void initViews() {
		productTab = (RelativeLayout) findViewById(R.id.tao_single_rl);
		shopTab = (RelativeLayout) findViewById(R.id.tao_shop_rl);
		((TextView) findViewById(R.id.tao_single_title_tv)).setText(R.string.label_tao_prod);
		((TextView) findViewById(R.id.tao_shop_title_tv)).setText(R.string.label_tao_shop);
		productTab.setOnClickListener(this);
		shopTab.setOnClickListener(this);
		findViewById(R.id.search_btn).setOnClickListener(this);

		gridView = (PullToRefreshGridView) findViewById(R.id.gridview);
		gridView.setOnItemClickListener(this);
		gridView.setOnRefreshListener(this);
		adapter = new CategoryAdapter(getActivity());
		gridView.setAdapter(adapter);
	}

	@Override
	protected final void loadData() {
		// The product tab is the starting tab. This call also creates the first CategoryApi, which
		// loadFirstPage and loadNextPage rely on.
		selectType("product");
	}

	private void selectType(String newType) {
		type = newType;
		productTab.setSelected("product".equals(type));
		shopTab.setSelected("shop".equals(type));
		// The other type's items are dropped at once; its first page replaces them.
		categories.clear();
		adapter.setItems(categories);
		// A reply still on its way for the other type goes nowhere.
		if (categoryApi != null) {
			categoryApi.setCallback(null);
		}
		categoryApi = new CategoryApi();
		categoryApi.setCallback(this);
		loadFirstPage();
	}

	/**
	 * The page number goes unchanged to the current type's call; any type other than "shop" asks
	 * for products.
	 */
	private void requestPage(int pageIndex) {
		if ("shop".equals(type)) {
			categoryApi.getShopCategories(pageIndex);
		} else {
			categoryApi.getProductCategories(pageIndex);
		}
	}

	@Override
	public final void loadFirstPage() {
		// 1 and 2 are the load types onDataLoaded reads: 1 replaces, 2 appends.
		categoryApi.setLoadType(1);
		page = 1;
		requestPage(page);
	}

	@Override
	public final void loadNextPage() {
		// The page counter only advances once the next page has arrived
		categoryApi.setLoadType(2);
		// With page 3 this asks for page 4, but page becomes 4 only in onDataLoaded. A failed
		// request leaves it at 3, so the next pull asks for 4 again.
		requestPage(page + 1);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tao_single_rl: {
			selectType("product");
		}
			break;
		case R.id.tao_shop_rl: {
			selectType("shop");
		}
			break;
		case R.id.search_btn: {
			Bundle bundle = new Bundle();
			// The search runs within the selected type.
			bundle.putString("extra:type", type);
			startActivity(SearchActivity.class, bundle);
		}
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Categorie categorie = (Categorie) parent.getItemAtPosition(position);
		// A null item opens nothing.
		if (categorie != null) {
			Bundle bundle = new Bundle();
			bundle.putString("extra:type", type);
			bundle.putString("extra:detail_id", categorie.ID);
			startActivity(TaoDetailActivity.class, bundle);
		}
	}

	@Override
	public final void onDataLoaded(Object data, int status, int loadType) {
		// Replies that arrive once the fragment is no longer added are dropped without touching
		// the views.
		if (isAdded()) {
			// The refresh indicator stops on every reply, whatever its content.
			gridView.completeRefresh();
			// Data of any other class only stops the refresh.
			if (data instanceof Categorie[]) {
				Categorie[] results = (Categorie[]) data;
				switch (loadType) {
				case 1:
					// Case 1 replaces: a first page of 20 shop categories over 40 products leaves
					// exactly those 20.
					categories.clear();
					categories.addAll(Arrays.asList(results));
					adapter.setItems(categories);
					break;
				case 2:
					categories.addAll(Arrays.asList(results));
					// Case 2 appends, and only then counts the page as loaded.
					page++;
					adapter.setItems(categories);
					break;
				// Unknown load types leave the list as it is.
				default:
					break;
				}
			}
		}
	}

	@Override
	public final void onError(String errorMsg, int status, int loadType) {
		if (isAdded()) {
			gridView.completeRefresh();
			// A failure keeps the items and the page counter and only shows a toast.
			ToastUtil.show(getActivity(), errorMsg);
		}
	}

}
