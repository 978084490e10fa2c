/*
 * Shows one topic: a header with its title, description and type icon above its articles in a
 * pull-to-refresh list. The topic in the intent's data extra is used only for its ID. Each refresh
 * fetches the full topic through TopicApi, and onDataLoaded saves it and its articles to the data
 * store before binding them. When a fetch fails, onError rebuilds the view from the stored topic
 * and articles, if any are present. Favorite taps mark the article locally, redraw the list and
 * call FavoriteApi.
 */
package com.obrivio.favorite.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.obrivio.favorite.R;
import com.obrivio.favorite.adapter.ArticleListAdapter;
import com.obrivio.favorite.api.FavoriteApi;
import com.obrivio.favorite.api.TopicApi;
import com.obrivio.favorite.app.App;
import com.obrivio.favorite.base.BaseAnalyticActivity;
import com.obrivio.favorite.callback.OnPositionClickListener;
import com.obrivio.favorite.helper.WelcomeLauncher;
import com.obrivio.favorite.model.Article;
import com.obrivio.favorite.model.Topic;
import com.quanenix.library.callback.DataCallback;
import com.quanenix.library.utils.ToastUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.quanenix.library.widget.pulltorefresh.PullToRefreshListView;
import com.quanenix.library.widget.pulltorefresh.RefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 专题详情
 */
public class TopicDetailActivity extends BaseAnalyticActivity implements AdapterView.OnItemClickListener,
		OnPositionClickListener, DataCallback, RefreshListener<ListView> {

	private Topic topic;
	/**
	 * The topic most recently bound to the header and list, whether it was fetched or loaded from
	 * the store.
	 */
	private Topic currentTopic;
	private View headerView;
	private TextView titleView;
	private TextView descView;
	private ImageView typeIcon;

	private ArticleListAdapter adapter;
	private PullToRefreshListView listView;

	private TopicApi topicPresenter;
	private FavoriteApi favoritePresenter;

	private List<Article> articles = new ArrayList<Article>();

	@Override
	protected final void initLayout() {
		setContentView(R.layout.activity_topic_detail);
	}

	@Override
	protected final void initViews() {
		adapter = new ArticleListAdapter(this);
		adapter.setOnFavoriteClickListener(this);

		listView = (PullToRefreshListView) findViewById(R.id.topic_listView);
		listView.setOnRefreshListener(this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);

		headerView = LayoutInflater.from(this).inflate(R.layout.topic_header, null);
		titleView = (TextView) headerView.findViewById(R.id.tv_content);
		descView = (TextView) headerView.findViewById(R.id.tv_desc);

		((ListView) listView.getRefreshableView()).addHeaderView(headerView);

		typeIcon = (ImageView) headerView.findViewById(R.id.iv_avatar);
		// Hidden until bindTopic has a topic to show, so an empty header never appears during the
		// first load.
		headerView.setVisibility(View.GONE);
	}

	@Override
	protected final void initData() {
		Bundle data = getIntent().getExtras();
		// Without a topic extra there is no ID to fetch, so the screen closes.
		if (data != null && data.containsKey("data")) {
			favoritePresenter = new FavoriteApi();
			favoritePresenter.setCallback(this);

			topic = (Topic) data.getParcelable("data");
			topicPresenter = new TopicApi();
			topicPresenter.setCallback(this);

			// Starts the first fetch through the same path a pull-to-refresh takes.
			onRefresh(listView);
		} else {
			finish();
		}
	}

	@Override
	public final void onDataLoaded(Object data, int status, int loadType) {

		listView.completeRefresh();

		if (data instanceof Topic) {
			articles.clear();
			currentTopic = (Topic) data;

			App.getInstance().getDataStore().saveTopic(currentTopic);
			// The articles are stored separately under a topic ID so that onError can read them
			// back with loadTopicArticles.
			App.getInstance().getDataStore().saveTopicArticles(currentTopic.Articles, topic.ID);

			bindTopic();
		}
	}

	/**
	 * Expects currentTopic to be set and articles to be already cleared. It appends
	 * currentTopic.Articles to articles and hands the list to the adapter.
	 */
	private void bindTopic() {
		headerView.setVisibility(View.VISIBLE);

		// A type equal to the recommend string resource gets the recommend badge; any other type
		// gets the topic badge.
		if (getString(R.string.type_recommend).equals(currentTopic.Type)) {
			typeIcon.setBackgroundResource(R.drawable.bg_recommend_tag);
		} else {
			typeIcon.setBackgroundResource(R.drawable.bg_topic_tag);
		}
		titleView.setText(currentTopic.Title);
		descView.setText(currentTopic.Descript);
		articles.addAll(currentTopic.Articles);
		adapter.setItems(articles);
	}

	@Override
	public final void onError(String error, int status, int loadType) {

		listView.completeRefresh();

		ToastUtil.show(this, error);

		// Fall back to the locally cached topic
		Topic local = App.getInstance().getDataStore().loadTopic(topic.ID);
		// With nothing stored, the list keeps whatever it showed before the failed fetch.
		if (null != local) {
			local.Articles = App.getInstance().getDataStore().loadTopicArticles(local.ID);
			articles.clear();
			currentTopic = local;
			bindTopic();
		}
	}

	@Override
	public final void onRefresh(PullToRefreshBase<ListView> refreshView) {
		topicPresenter.getTopic(topic.ID);
	}

	@Override
	public final void onPositionClick(int position) {
		WelcomeLauncher.checkLogin(TopicDetailActivity.this);
		// The position indexes articles, the list the adapter received in bindTopic.
		Article article = articles.get(position);
		App.getInstance().getDataStore().setFavorite(article.ID);
		articles.set(position, article);
		adapter.setItems(articles);
		favoritePresenter.addFavorite(article.ID);
	}

	@Override
	public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
		Article data = (Article) adapter.getItemAtPosition(position);
		// The header row was added without a data object, so tapping it yields null and opens
		// nothing.
		if (data == null) {
			return;
		}
		Bundle extras = new Bundle();
		extras.putParcelable("extra:article", data);
		launch(DetailActivity.class, extras);
	}

}
