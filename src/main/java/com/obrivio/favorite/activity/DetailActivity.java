/*
 * Shows one article. It starts with whatever title and count the launching intent carries,
 * requests the full record from ArticleApi, and fills the cover, body, favorite state and
 * recommendation pager once the Article arrives in onDataLoaded. The article field stays null
 * until that callback, so every click handler that uses it checks for null first and does nothing
 * before the load. Favoriting writes the ID to the app's local data store, sends it to
 * FavoriteApi, then recomputes the count and icon from the store. Both presenters report back to
 * this activity through the DataCallback methods.
 */
package com.obrivio.favorite.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obrivio.favorite.R;
import com.obrivio.favorite.adapter.DetailAdapter;
import com.obrivio.favorite.adapter.OnArticleClickListener;
import com.obrivio.favorite.api.ArticleApi;
import com.obrivio.favorite.api.FavoriteApi;
import com.obrivio.favorite.app.App;
import com.obrivio.favorite.helper.ShareHelper;
import com.obrivio.favorite.helper.WelcomeLauncher;
import com.obrivio.favorite.base.BaseAnalyticActivity;
import com.obrivio.favorite.model.Article;
import com.obrivio.favorite.model.Collect;
import com.obrivio.favorite.model.StatusType;
import com.obrivio.favorite.model.Topic;
import com.obrivio.favorite.ui.SlideAnimationHelper;
import com.quanenix.library.callback.DataCallback;
import com.quanenix.library.utils.ToastUtil;
import com.quanenix.library.utils.image.loader.ImageLoader;
import com.quanenix.library.utils.image.loader.ImageOptions;
import com.quanenix.library.utils.image.loader.ImageOptionsBuilder;

public class DetailActivity extends BaseAnalyticActivity implements View.OnClickListener,
        OnArticleClickListener, DataCallback {

    private TextView hintText;
    private TextView actionButton;
    private ImageView favoriteIcon;
    private TextView favoriteCountText;
    private TextView titleText, bodyText;
    private ImageView coverImage;
    private LinearLayout contentLayout;
    private DetailAdapter adapter;
    private Article article;
    private ArticleApi articlePresenter;
    private ImageOptions imageOptions;
    private FavoriteApi favoritePresenter;
    private SlideAnimationHelper shareDialog;

    @Override
    protected final void initLayout() {
        setContentView(R.layout.detail);
    }

    @Override
    protected final void initViews() {
        // The pager shows recommended articles; taps on them come back through onArticleClick
        // because the adapter's listener is this activity.
        ViewPager pager = (ViewPager) findViewById(R.id.viewpager);
        contentLayout = (LinearLayout) findViewById(R.id.content_layout);
        findViewById(R.id.share_wechat_mask).setOnClickListener(this);
        findViewById(R.id.share_timeline_mask).setOnClickListener(this);
        findViewById(R.id.share_qq_mask).setOnClickListener(this);
        findViewById(R.id.share_pic_mask).setOnClickListener(this);
        adapter = new DetailAdapter(this);
        adapter.setOnArticleClickListener(this);
        pager.setAdapter(adapter);

        coverImage = (ImageView) findViewById(R.id.cover_image);
        hintText = (TextView) findViewById(R.id.hint_text);
        findViewById(R.id.favorite_layout).setOnClickListener(this);
        favoriteIcon = (ImageView) findViewById(R.id.favorite_icon);
        favoriteCountText = (TextView) findViewById(R.id.favorite_count);
        titleText = (TextView) findViewById(R.id.title_text);
        bodyText = (TextView) findViewById(R.id.body_text);
        actionButton = (TextView) findViewById(R.id.action_text);
        actionButton.setOnClickListener(this);
        findViewById(R.id.detail_share).setOnClickListener(this);
    }

    @Override
    protected final void initData() {
        // Without extras there is nothing to load, so the screen closes; the return keeps the
        // presenters from being built.
        Bundle bundle = getIntent().getExtras();
        if (null == bundle) {
            finish();
            return;
        }

        articlePresenter = new ArticleApi();
        articlePresenter.setCallback(this);
        favoritePresenter = new FavoriteApi();
        favoritePresenter.setCallback(this);
        imageOptions = new ImageOptionsBuilder()
                .cacheInMemory()
                .cacheOnDisk()
                .resetViewBeforeLoading()
                .build();

        // Only one of the three extras is used, checked in this order; if none is present, no
        // request is made and the views stay empty.
        if (bundle.containsKey("extra:article")) {
            // This local shadows the article field, which only onDataLoaded sets; only the article
            // extra carries a favorite count that can be shown early.
            Article article = bundle.getParcelable("extra:article");
            favoriteCountText.setText(article.FavoriteCount);
            titleText.setText(article.Title);
            articlePresenter.getArticle(article.ID);
        } else if (bundle.containsKey("extra:topic")) {
            Topic topic = bundle.getParcelable("extra:topic");
            titleText.setText(topic.Title);
            articlePresenter.getArticle(topic.ID);
        } else if (bundle.containsKey("extra:collect")) {
            Collect collect = bundle.getParcelable("extra:collect");
            titleText.setText(collect.Title);
            articlePresenter.getArticle(collect.ID);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.action_text:
                if (null != article) {
                    Bundle bundle = new Bundle();
                    bundle.putString("extra:url", article.TargetLink);
                    launch(WebViewActivity.class, bundle);
                }
                break;

            case R.id.detail_share:
                // The slide helper is created once with its duration reset, and each tap toggles
                // the content layout's slide.
                if (null == shareDialog) {
                    shareDialog = new SlideAnimationHelper();
                    shareDialog.resetDuration();
                }
                shareDialog.toggleSlide(contentLayout);
                break;

            case R.id.favorite_layout:
                if (null != article) {
                    WelcomeLauncher.checkLogin(this);
                    // setFavorite runs before updateFavoriteState, so the store already holds the
                    // ID and the count shows one more than FavoriteCount.
                    App.getInstance().getDataStore().setFavorite(article.ID);
                    favoritePresenter.addFavorite(article.ID);
                    updateFavoriteState();
                    // 发送广播
                    try {
                        // The broadcast action is this app's package name plus ".broadcast", so a
                        // receiver must register that exact action; the integer extra travels
                        // under the key "intent". NameNotFoundException is only logged, and the
                        // local and server favorite steps above have already run.
                        PackageManager manager = getPackageManager();
                        PackageInfo info = manager.getPackageInfo(getPackageName(), 0);
                        String action = info.packageName + ".broadcast";
                        Intent intent = new Intent();
                        intent.setAction(action);
                        intent.putExtra("intent", 279089);
                        sendBroadcast(intent);
                    } catch (PackageManager.NameNotFoundException e) {
                        Log.e("BaseUtils", e.getMessage());
                    }
                }
                break;

            case R.id.share_wechat_mask:
                // Each share mask first hides the content layout, which closes the share panel
                // even when no article has loaded yet.
                contentLayout.setVisibility(View.INVISIBLE);
                if (null != article) {
                    ShareHelper.shareToWeChat(this, article.Title, article.Body, article.TargetLink,
                            article.CoverUrl);
                }
                break;

            case R.id.share_timeline_mask:
                contentLayout.setVisibility(View.INVISIBLE);
                if (null != article) {
                    ShareHelper.shareToMoments(this, article.Title, article.Body, article.TargetLink,
                            article.CoverUrl);
                }
                break;

            case R.id.share_qq_mask:
                contentLayout.setVisibility(View.INVISIBLE);
                if (null != article) {
                    ShareHelper.shareToQq(this, article.Title, article.Body, article.TargetLink,
                            article.CoverUrl);
                }
                break;

            case R.id.share_pic_mask:
                contentLayout.setVisibility(View.INVISIBLE);
                if (null != article) {
                    // The cover share passes no title, unlike the other three share targets.
                    ShareHelper.shareCover(this, article.Body, article.TargetLink, article.CoverUrl);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Derives the shown count from the server value plus one when the store holds this ID:
     * FavoriteCount "12" shows 13 after a favorite, and otherwise the server value is shown as is.
     * FavoriteCount must parse as a decimal int, or parseInt throws NumberFormatException. article
     * must be non-null; the click path checks it and onDataLoaded sets it just before the call.
     */
    private void updateFavoriteState() {
        if (App.getInstance().getDataStore().getFavoriteIds().contains(article.ID)) {
            int count = Integer.parseInt(article.FavoriteCount) + 1;
            favoriteCountText.setText(String.valueOf(count));
            favoriteIcon.setBackgroundResource(R.drawable.btn_detial_favorite_selector);
        } else {
            favoriteCountText.setText(article.FavoriteCount);
            favoriteIcon.setBackgroundResource(R.drawable.btn_detail_favorite_pressed);
        }
    }

    @Override
    public final void onArticleClick(Article article) {
        // Opening a recommendation starts a new DetailActivity with the article extra, stacked on
        // top of this one.
        Bundle bundle = new Bundle();
        bundle.putParcelable("extra:article", article);
        launch(DetailActivity.class, bundle);
    }

    @Override
    public final void onDataLoaded(Object data, int status, int loadType) {
        // Any result that is not an Article is ignored here.
        if (data instanceof Article) {
            this.article = (Article) data;
            adapter.setArticles(this.article.RecommendArticles);

            ImageLoader.getInstance().displayImage(this.article.CoverUrl, coverImage, imageOptions);
            // A null or empty body becomes an empty string.
            bodyText.setText(TextUtils.isEmpty(this.article.Body) ? "" : this.article.Body);
            // 更新点赞数及状态
            updateFavoriteState();

            // Issue-status articles hide the hint and label the action button with the webview
            // title; all others show the hint and the buy label. Either way, a tap on the button
            // leads to the same WebViewActivity launch.
            if (StatusType.isIssue(this.article.Status)) {
                hintText.setVisibility(View.INVISIBLE);
                actionButton.setText(getString(R.string.webview_title));
            } else {
                hintText.setVisibility(View.VISIBLE);
                actionButton.setText(getString(R.string.fav_item_to_buy));
            }
        }
    }

    @Override
    public final void onError(String message, int status, int loadType) {
        // Errors from both presenters, whether from loading or favoriting, are shown as a toast of
        // the raw message.
        ToastUtil.show(this, message);
    }

}
