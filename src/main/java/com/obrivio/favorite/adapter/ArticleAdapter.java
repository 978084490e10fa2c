/*
 * Binds Article items to list rows with a cover, title, favorite icon and favorite count. Each row
 * view keeps a holder in its tag so its child lookups run once. Taps on a row's favorite button
 * reach the listener from setOnFavoriteClickListener as a position.
 */
package com.obrivio.favorite.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obrivio.favorite.R;
import com.obrivio.favorite.app.App;
import com.obrivio.favorite.callback.OnPositionClickListener;
import com.obrivio.favorite.model.Article;
import com.quanenix.library.adapter.BaseListAdapter;
import com.quanenix.library.utils.image.loader.ImageLoader;
import com.quanenix.library.utils.image.loader.ImageOptions;
import com.quanenix.library.utils.image.loader.ImageOptionsBuilder;

public final class ArticleAdapter extends BaseListAdapter<Article> {

	/**
	 * Built once in the constructor and shared by every cover load.
	 */
	private ImageOptions displayOptions;

	public ArticleAdapter(Context context) {
		super(context);
		displayOptions = new ImageOptionsBuilder().cacheInMemory().cacheOnDisk().resetViewBeforeLoading().build();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ArticleViewHolder holder = null;
		// Only a fresh row inflates and looks up its children; a reused row takes them back from
		// its tag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.fragment_product_list_item, null);
			holder = new ArticleViewHolder();
			holder.cover = (ImageView) convertView.findViewById(R.id.product_cover);
			holder.title = (TextView) convertView.findViewById(R.id.product_title);
			holder.favoriteIcon = (ImageView) convertView.findViewById(R.id.favorite_icon);
			holder.favoriteCount = (TextView) convertView.findViewById(R.id.favorite_count);
			holder.favoriteButton = convertView.findViewById(R.id.favorite_button);
			convertView.setTag(holder);
		} else {
			holder = (ArticleViewHolder) convertView.getTag();
		}
		Article article = getItem(position);
		ImageLoader.getInstance().displayImage(article.CoverUrl, holder.cover, displayOptions);
		holder.title.setText(article.Title);
		// The icon and the count below both test the data store's favorite ids, so they always
		// agree for one bind.
		holder.favoriteIcon.setBackgroundResource(App.getInstance().getDataStore().getFavoriteIds().contains(article.ID) ? R.drawable.praise_on : R.drawable.praise_off);
		// A new listener on each bind carries this row's current position, so a reused row never
		// reports an old one.
		holder.favoriteButton.setOnClickListener(new ArticleFavoriteClickListener(this, position));
		if (App.getInstance().getDataStore().getFavoriteIds().contains(article.ID)) {
			// A favorited article shows the stored count plus one, so "12" displays as 13;
			// FavoriteCount must parse as an integer here or parseInt throws.
			holder.favoriteCount.setText(String.valueOf(Integer.parseInt(article.FavoriteCount) + 1));
		} else {
			holder.favoriteCount.setText(article.FavoriteCount);
		}

		return convertView;
	}

	/**
	 * Package-visible so the click listener reads it at tap time; rows bound before the setter
	 * still reach a listener set later.
	 */
	OnPositionClickListener favoriteListener;

	public final void setOnFavoriteClickListener(OnPositionClickListener listener) {
		this.favoriteListener = listener;
	}

}
