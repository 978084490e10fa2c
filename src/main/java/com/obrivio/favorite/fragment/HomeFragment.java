package com.obrivio.favorite.fragment;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.obrivio.favorite.R;
import com.obrivio.favorite.activity.TopicDetailActivity;
import com.obrivio.favorite.adapter.HomeBannerPageAdapter;
import com.obrivio.favorite.adapter.TopicAdapter;
import com.obrivio.favorite.api.TopicApi;
import com.obrivio.favorite.app.App;
import com.obrivio.favorite.base.BaseAnalyticFragment;
import com.obrivio.favorite.model.Topic;
import com.obrivio.favorite.widget.HomeBannerChangeLayout;
import com.quanenix.library.callback.DataCallback;
import com.quanenix.library.utils.CollectionUtils;
import com.quanenix.library.utils.ToastUtil;
import com.quanenix.library.widget.pulltorefresh.PageRefreshListener;
import com.quanenix.library.widget.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Home tab: a pull-to-refresh list of topics, with a banner pager added as a list header once
 * banner topics arrive. Results are written to the data store so that failed requests can show the
 * stored copy.
 */
public class HomeFragment extends BaseAnalyticFragment implements ViewPager.OnPageChangeListener, View.OnClickListener,
		AdapterView.OnItemClickListener, DataCallback, PageRefreshListener<ListView> {

	private PullToRefreshListView listView;
	private TopicAdapter topicAdapter;
	private LayoutInflater layoutInflater;
	private ViewPager viewPager;
	private HomeBannerChangeLayout bannerChangeLayout;
	private TopicApi topicApi;
	/**
	 * Holds every page loaded so far, in order. The adapter is always given this whole list, never
	 * just the newest page.
	 */
	private List<Topic> topics = new ArrayList<Topic>();
	private List<Topic> bannerTopics = new ArrayList<Topic>();

	private HomeBannerPageAdapter bannerAdapter;

	/**
	 * Page of the last list request. A pull-down refresh resets it to 1, each next-page load
	 * raises it by one, and a failed next page lowers it again.
	 */
	private int page = 1;
	private TextView bannerTitle;
	private View bannerView;

	@Override
	protected final View createView(LayoutInflater inflater, ViewGroup container) {
		return inflater.inflate(R.layout.fragment_home, container, false);
	}

	@Override
	protected final void initViews() {
		listView = (PullToRefreshListView) findViewById(R.id.list_view);
		listView.setOnRefreshListener(this);
		listView.setOnItemClickListener(this);
		findViewById(R.id.btn_reload).setOnClickListener(this);
		topicAdapter = new TopicAdapter(getActivity());
		listView.setAdapter(topicAdapter);

		layoutInflater = LayoutInflater.from(getActivity());
		// Inflated without a parent. showBanner attaches it to the list only when there are banner
		// topics, so an empty banner takes no space.
		bannerView = layoutInflater.inflate(R.layout.layout_banner, null);

		bannerTitle = (TextView) bannerView.findViewById(R.id.banner_title);
		viewPager = (ViewPager) bannerView.findViewById(R.id.viewpager);
		viewPager.setOnPageChangeListener(this);

		bannerChangeLayout = (HomeBannerChangeLayout) bannerView.findViewById(R.id.home_layout_banner_change);

	}

	@Override
	protected final void loadData() {
		topicApi = new TopicApi();
		topicApi.setCallback(this);
		// All calls share one api object, and refresh and next-page loads set their own load
		// types. The type in force is whichever caller set it last.
		topicApi.setLoadType(3);
		// Banner topics are requested first. The list is then refreshed through the same handler a
		// pull-down uses, which resets page to 1.
		topicApi.getRecommendedTopic();
		loadFirstPage();
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		bannerChangeLayout.setCurrentIndex(position);
		// The pager's adapter is built from bannerTopics, so position indexes that list.
		Topic topic = bannerTopics.get(position);
		bannerTitle.setText(topic.Title);

	}

	// 1: refreshed list, 2: next page, 3: banner topics
	@Override
	public final void onDataLoaded(Object data, int status, int loadType) {
		Topic[] results;
		// Callbacks can arrive after the fragment is detached. Views and getActivity() are touched
		// only while it is added.
		if (isAdded()) {
			listView.completeRefresh();
			switch (loadType) {
			case 1: {
				if (data instanceof Topic[]) {
					// A refreshed first page replaces the list; its topics are upserted into the stored copy.
					topics.clear();
					results = (Topic[]) data;
					topics.addAll(Arrays.asList(results));
					App.getInstance().getDataStore().saveTopics(topics);
					topicAdapter.setItems(topics);
				}
			}
				break;
			case 2: {
				if (data instanceof Topic[]) {
					results = (Topic[]) data;
					topics.addAll(Arrays.asList(results));
					// A next page is appended to the list, but only its new items are passed to
					// the store.
					App.getInstance().getDataStore().saveTopics(Arrays.asList(results));
					topicAdapter.setItems(topics);
				}
			}
				break;
			case 3: {
				if (data instanceof Topic[]) {
					results = (Topic[]) data;
					bannerTopics.addAll(Arrays.asList(results));
					App.getInstance().getDataStore().saveBannerTopics(bannerTopics);
					showBanner();
				}
			}
				break;
			}
		}
	}

	private void showBanner() {
		// When there are no banner topics nothing is attached, so get(0) below never runs on an
		// empty list.
		if (!CollectionUtils.isEmpty(bannerTopics)) {
			((ListView) listView.getRefreshableView()).addHeaderView(bannerView);
			bannerView.setVisibility(View.VISIBLE);
			bannerAdapter = new HomeBannerPageAdapter(getActivity(), bannerTopics);
			viewPager.setAdapter(bannerAdapter);
			bannerChangeLayout.setCount(bannerTopics.size());
			bannerTitle.setText(bannerTopics.get(0).Title);
		}

	}

	// on failure the cached topics are shown instead
	@Override
	public final void onError(String errorMsg, int status, int loadType) {
		if (isAdded()) {
			listView.completeRefresh();
			switch (loadType) {
			case 1:
			case 2: {
				// Both refresh and next-page failures replace the whole list with the stored
				// topics. A failed next page is asked for again by the next load.
				if (loadType == 2)
					page--;
				topics.clear();
				topics.addAll(App.getInstance().getDataStore().getTopics());
				topicAdapter.setItems(topics);
			}
				break;
			case 3: {
				// The field is pointed at the stored list instead of having its contents refilled.
				bannerTopics = App.getInstance().getDataStore().getBannerTopics();
				showBanner();

			}
				break;
			}
			ToastUtil.show(getActivity(), errorMsg);

		}
	}

	@Override
	public final void loadNextPage() {
		topicApi.setLoadType(2);
		// page is advanced before the request. onError steps it back, so after a failure the next
		// load asks for the same page again.
		page++;
		topicApi.getTopicListPage(page);
	}

	@Override
	public final void loadFirstPage() {
		topicApi.setLoadType(1);
		// getTopicList takes no page number, so page is reset to match the first page it returns.
		page = 1;
		topicApi.getTopicList();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_reload: {
			listView.setRefreshing();
			loadFirstPage();
		}
			break;
		}

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Topic topic = (Topic) parent.getItemAtPosition(position);
		if (topic != null) {
			Bundle bundle = new Bundle();
			bundle.putParcelable("data", topic);
			startActivity(TopicDetailActivity.class, bundle);
		}
	}

}
