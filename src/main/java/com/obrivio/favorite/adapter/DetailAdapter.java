/*
 * Pages through a list of articles two at a time, left and right. instantiateItem inflates a fresh
 * page for each position and tags each half with its article. A tap on either half goes through
 * onClick to the OnArticleClickListener. setArticles replaces the list and asks the pager to
 * rebuild its pages.
 */
package com.obrivio.favorite.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obrivio.favorite.R;
import com.obrivio.favorite.model.Article;
import com.quanenix.library.utils.CollectionUtils;
import com.quanenix.library.utils.image.loader.ImageLoader;
import com.quanenix.library.utils.image.loader.ImageOptions;
import com.quanenix.library.utils.image.loader.ImageOptionsBuilder;

import java.util.List;

/**
 * Pager adapter that shows two articles per page.
 */
public class DetailAdapter extends PagerAdapter implements OnClickListener {

    private Context context;
    /**
     * May be null until setArticles is called; getCount then reports no pages.
     */
    private List<Article> articles;

    private ImageOptions displayOptions;

    public DetailAdapter(Context context) {
	super();
	this.context = context;
	displayOptions = new ImageOptionsBuilder().cacheInMemory().cacheOnDisk().resetViewBeforeLoading().build();
    }

    /**
     * Keeps the caller's list and calls notifyDataSetChanged so the pager rebuilds its pages.
     */
    public final void setArticles(List<Article> list) {
	this.articles = list;
	notifyDataSetChanged();
    }

    @Override
    public int getCount() {
	// Two articles per page rounded up, so 5 articles give ceil(2.5) = 3 pages and 4 give 2.
	return CollectionUtils.isEmpty(articles) ? 0 : (int) Math.ceil(articles
		.size() / 2.0);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
	// The page view itself is the key instantiateItem returns, so identity is the test.
	return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

	View view = LayoutInflater.from(context).inflate(
		R.layout.activity_detail_item, null);
	DetailViewHolder holder = new DetailViewHolder();
	holder.layoutLeft = (LinearLayout) view
		.findViewById(R.id.article_layout_left);
	holder.coverLeft = (ImageView) view.findViewById(R.id.article_cover_left);
	holder.titleLeft = (TextView) view.findViewById(R.id.article_title);
	holder.layoutRight = (LinearLayout) view
		.findViewById(R.id.article_layout_right);
	holder.coverRight = (ImageView) view
		.findViewById(R.id.article_cover_right);
	holder.titleRight = (TextView) view
		.findViewById(R.id.article_title_right);

	// This equals position * 2, so page 0 shows articles 0 and 1 and page 2 shows articles 4 and
	// 5.
	int index = (position + 1) * 2 - 2;
	Article article1 = articles.get(index);
	holder.layoutLeft.setTag(article1);
	holder.layoutLeft.setOnClickListener(this);
	// the last page has no right article when the count is odd
	Article article2 = index + 1 < articles.size() ? articles.get(index + 1) : null;
	// On an odd last page this tag is null, and a tap on that half makes onClick hand null to the
	// listener.
	holder.layoutRight.setTag(article2);
	holder.layoutRight.setOnClickListener(this);

	ImageLoader.getInstance().displayImage(article1.CoverPath, holder.coverLeft, displayOptions);
	if (!TextUtils.isEmpty(article1.Title)) {
	    holder.titleLeft.setText(article1.Title);
	} else {
	    holder.titleLeft.setText("");
	}
	// Visibility is set on both branches, so the right cover and title show only when a second
	// article exists.
	if (article2 != null) {
	    holder.coverRight.setVisibility(View.VISIBLE);
	    holder.titleRight.setVisibility(View.VISIBLE);
	    ImageLoader.getInstance().displayImage(article2.CoverPath, holder.coverRight,
		    displayOptions);
	    if (!TextUtils.isEmpty(article2.Title)) {
		holder.titleRight.setText(article2.Title);
	    } else {
		holder.titleRight.setText("");
	    }
	} else {
	    holder.coverRight.setVisibility(View.GONE);
	    holder.titleRight.setVisibility(View.GONE);
	}

	// The added view is also the page key; destroyItem removes this same view.
	container.addView(view);
	return view;
    }

    @Override
    public void onClick(View v) {
	// The tag is the article, or null, set on that half in instantiateItem.
	Article article = (Article) v.getTag();
	if (clickListener != null) {
	    clickListener.onArticleClick(article);
	}
    }

    /**
     * Taps are ignored while no listener is set.
     */
    private OnArticleClickListener clickListener;
    public final void setOnArticleClickListener(OnArticleClickListener listener){
	this.clickListener = listener;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
	container.removeView((View) object);
    }
}
