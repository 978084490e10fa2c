/*
 * Lists the shake history articles from the app's local data store and lets the user open or
 * favorite each one. The list is read once in initViews, so entries added later appear only when
 * the screen is created again. Opening an item starts DetailActivity with the article extra. The
 * favorite button reports the row position, which indexes the articles list given to the adapter.
 * FavoriteApi is built in initData, and the empty callbacks ignore its results and errors.
 */
package com.obrivio.favorite.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.obrivio.favorite.R;
import com.obrivio.favorite.adapter.ArticleAdapter;
import com.obrivio.favorite.api.FavoriteApi;
import com.obrivio.favorite.app.App;
import com.obrivio.favorite.helper.WelcomeLauncher;
import com.obrivio.favorite.base.BaseAnalyticActivity;
import com.obrivio.favorite.callback.OnPositionClickListener;
import com.obrivio.favorite.model.Article;
import com.quanenix.library.callback.DataCallback;

import java.util.ArrayList;
import java.util.List;

public class ShakeHistoryActivity extends BaseAnalyticActivity implements
        AdapterView.OnItemClickListener, OnPositionClickListener, DataCallback {

    private ListView listView;
    private ArticleAdapter historyAdapter;
    private FavoriteApi favoritePresenter;
    private List<Article> articles = new ArrayList<Article>();

    @Override
    protected final void initLayout() {
        setContentView(R.layout.shake_history);
    }

    @Override
    protected final void initViews() {

        listView = (ListView) findViewById(R.id.history_list);

        historyAdapter = new ArticleAdapter(this);
        historyAdapter.setOnFavoriteClickListener(this);
        listView.setAdapter(historyAdapter);
        listView.setOnItemClickListener(this);

        // The adapter is given this list, and onPositionClick indexes it by the reported position.
        articles.addAll(App.getInstance().getDataStore().getHistoryArticles());
        historyAdapter.setItems(articles);
    }

    @Override
    protected final void initData() {
        favoritePresenter = new FavoriteApi();
        favoritePresenter.setCallback(this);
    }

    @Override
    public final void onError(String message, int status, int loadType) {

    }

    @Override
    public final void onDataLoaded(Object data, int status, int loadType) {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The tapped item is read through the adapter view, not from the articles list.
        Article article = (Article) parent.getItemAtPosition(position);
        Bundle bundle = new Bundle();
        bundle.putParcelable("extra:article", article);
        launch(DetailActivity.class, bundle);
    }

    @Override
    public final void onPositionClick(int position) {
        // setFavorite records the ID locally before the adapter is reset, so the rows redraw with
        // the store already updated; the server call comes last.
        WelcomeLauncher.checkLogin(this);

        // 添加点赞浏览记录
        Article article = this.articles.get(position);
        App.getInstance().getDataStore().setFavorite(article.ID);
        this.articles.set(position, article);
        historyAdapter.setItems(this.articles);
        // 点赞
        favoritePresenter.addFavorite(article.ID);
    }

}
