/*
 * Shows a list of random articles and replaces it with a fresh random batch on each refresh tap or
 * detected shake. ArticleApi results arrive in onDataLoaded, which refills the articles list,
 * binds the adapter and passes the batch to the app data store. FavoriteApi reports to the same
 * callback. The ShakeSensorListener is registered on the accelerometer in onResume and
 * unregistered in onPause, onStop and onDestroy. That listener vibrates through the vibrator field
 * set in initData.
 */
package com.obrivio.favorite.activity;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.obrivio.favorite.R;
import com.obrivio.favorite.adapter.ArticleAdapter;
import com.obrivio.favorite.api.ArticleApi;
import com.obrivio.favorite.api.FavoriteApi;
import com.obrivio.favorite.app.App;
import com.obrivio.favorite.base.BaseAnalyticActivity;
import com.obrivio.favorite.callback.OnPositionClickListener;
import com.obrivio.favorite.helper.WelcomeLauncher;
import com.obrivio.favorite.model.Article;
import com.quanenix.library.callback.DataCallback;
import com.quanenix.library.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ShakeRecommendActivity extends BaseAnalyticActivity implements View.OnClickListener,
		AdapterView.OnItemClickListener, OnPositionClickListener, DataCallback {
	private ListView listView;
	private ArticleAdapter articleAdapter;
	private View footerView;

	private ArticleApi recommendPresenter;
	private FavoriteApi favoritePresenter;

	private List<Article> articles = new ArrayList<Article>();

	private SensorManager sensorManager;
	/**
	 * Package-visible because ShakeSensorListener vibrates through it on each counted shake.
	 */
	Vibrator vibrator;

	/**
	 * Created once with the activity and kept in a field, so the same instance that was registered
	 * is the one unregistered.
	 */
	private SensorEventListener shakeListener = new ShakeSensorListener(this);

	@Override
	protected final void initLayout() {
		setContentView(R.layout.activity_shake);
	}

	@Override
	protected final void initViews() {
		listView = (ListView) findViewById(R.id.listView);
		listView.setOnItemClickListener(this);
		findViewById(R.id.btn_history).setOnClickListener(this);

		articleAdapter = new ArticleAdapter(this);
		articleAdapter.setOnFavoriteClickListener(this);

		footerView = LayoutInflater.from(this).inflate(R.layout.shake_footer, null);
		footerView.findViewById(R.id.refresh).setOnClickListener(this);
		listView.addFooterView(footerView);

	}

	@Override
	protected final void initData() {
		recommendPresenter = new ArticleApi();
		recommendPresenter.setCallback(this);
		recommendPresenter.getRandomArticleList();

		favoritePresenter = new FavoriteApi();
		favoritePresenter.setCallback(this);

		sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
		vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
	}

	@Override
	public void onResume() {
		super.onResume();
		// The listener is registered only if initData got a sensor manager from getSystemService.
		if (sensorManager != null) {
			sensorManager.registerListener(shakeListener,
					sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Unregistering here stops shakes from triggering refreshes while the screen is not in the
		// foreground.
		sensorManager.unregisterListener(shakeListener);
	}

	@Override
	public void onStop() {
		super.onStop();
		sensorManager.unregisterListener(shakeListener);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		sensorManager.unregisterListener(shakeListener);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_history:
			launch(ShakeHistoryActivity.class);
			break;
		case R.id.refresh:
			// A shake ends up here as well, because the sensor listener calls performClick on this
			// same button.
			recommendPresenter.getRandomArticleList();
			break;
		default:
			break;
		}

	}

	@Override
	public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
		Article article = (Article) adapter.getItemAtPosition(position);
		// The footer has no data item, so tapping it outside the refresh button opens nothing.
		if (article == null)
			return;
		Bundle data = new Bundle();
		data.putParcelable("extra:article", article);
		launch(DetailActivity.class, data);
	}

	@Override
	public final void onDataLoaded(Object data, int status, int loadType) {
		// Either API may report through this callback, but only an Article[] payload changes the
		// list.
		if (data instanceof Article[]) {
			Article[] results = (Article[]) data;
			List<Article> list = Arrays.asList(results);
			// Each batch replaces the previous one rather than extending it. articles keeps its
			// own copy, so onPositionClick indexes the same rows the adapter shows.
			articles.clear();
			articles.addAll(list);
			listView.setAdapter(articleAdapter);
			articleAdapter.setItems(list);
			App.getInstance().getDataStore().saveShakeArticles(list);
		}
	}

	@Override
	public final void onError(String error, int status, int loadType) {
		ToastUtil.show(this, error);
	}

	@Override
	public final void onPositionClick(int position) {
		// Uses the tapped position as an index into articles. It marks that article as a favorite
		// in the local store, redraws the list, and then sends addFavorite with its ID.
		WelcomeLauncher.checkLogin(ShakeRecommendActivity.this);
		Article article = articles.get(position);
		App.getInstance().getDataStore().setFavorite(article.ID);
		articles.set(position, article);
		articleAdapter.setItems(articles);
		favoritePresenter.addFavorite(article.ID);
	}

}
