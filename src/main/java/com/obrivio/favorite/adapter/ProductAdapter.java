/*
 * Binds Article items to rows with a title and one image, in one of two forms picked by the type
 * string. The type "product" selects the list layout and CoverUrl, and any other value selects the
 * grid layout and LogoUrl. Row views keep a holder in their tag so lookups run once.
 */
package com.obrivio.favorite.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obrivio.favorite.R;
import com.obrivio.favorite.model.Article;
import com.quanenix.library.adapter.BaseListAdapter;
import com.quanenix.library.utils.image.loader.ImageLoader;
import com.quanenix.library.utils.image.loader.ImageOptions;
import com.quanenix.library.utils.image.loader.ImageOptionsBuilder;

public final class ProductAdapter extends BaseListAdapter<Article> {

	private ImageOptions displayOptions;
	/**
	 * Null until setType is called, and null counts as not "product", so the grid form is the
	 * default.
	 */
	private String type;

	public ProductAdapter(Context context) {
		super(context);
		displayOptions = new ImageOptionsBuilder().cacheInMemory().cacheOnDisk().resetViewBeforeLoading().build();
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ProductViewHolder viewHolder = null;
		if (convertView == null) {
			// The layout is chosen only when a row is inflated, so changing the type later leaves
			// reused rows in their old layout while the image URL follows the new type.
			if ("product".equals(type)) {
				convertView = inflater.inflate(R.layout.activity_collect_item, null);
			} else {
				convertView = inflater
						.inflate(R.layout.activity_collect_grid_item, null);
			}

			viewHolder = new ProductViewHolder();
			viewHolder.title = (TextView) convertView
					.findViewById(R.id.article_title);
			viewHolder.image = (ImageView) convertView
					.findViewById(R.id.topic_cover);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ProductViewHolder) convertView.getTag();
		}

		Article article = list.get(position);
		viewHolder.title.setText(article.Title);
		String url;
		// The comparison is exact and case-sensitive, so only "product" picks CoverUrl.
		if ("product".equals(type)) {
			url = article.CoverUrl;
		} else {
			url = article.LogoUrl;
		}
		ImageLoader.getInstance().displayImage(url, viewHolder.image,
				displayOptions);
		return convertView;
	}

	public final void setType(String type) {
		this.type = type;
	}

}
