/*
 * Binds Collect items to grid cells with a title and a cover loaded from CoverUrl. Each cell view
 * keeps a CollectGridViewHolder in its tag so its children are looked up once.
 */
package com.obrivio.favorite.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obrivio.favorite.R;
import com.obrivio.favorite.model.Collect;
import com.quanenix.library.adapter.BaseListAdapter;
import com.quanenix.library.utils.image.loader.ImageLoader;
import com.quanenix.library.utils.image.loader.ImageOptions;
import com.quanenix.library.utils.image.loader.ImageOptionsBuilder;

public final class CollectGridAdapter extends BaseListAdapter<Collect> {

	/**
	 * Built once by the constructor and reused for every cell's cover.
	 */
	private ImageOptions displayOptions;

	public CollectGridAdapter(Context context) {
		super(context);
		displayOptions = new ImageOptionsBuilder().cacheInMemory().cacheOnDisk().resetViewBeforeLoading().build();
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CollectGridViewHolder viewHolder = null;
		// A new cell inflates the grid item layout and caches its views; a reused cell takes the
		// cached views from its tag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.activity_collect_grid_item, null);
			viewHolder = new CollectGridViewHolder();
			viewHolder.title = (TextView) convertView
					.findViewById(R.id.article_title);
			viewHolder.cover = (ImageView) convertView
					.findViewById(R.id.topic_cover);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (CollectGridViewHolder) convertView.getTag();
		}

		// Read directly from the adapter's list, so position has to be inside its bounds.
		Collect collect = list.get(position);
		viewHolder.title.setText(collect.Title);
		ImageLoader.getInstance().displayImage(collect.CoverUrl, viewHolder.cover, displayOptions);
		return convertView;
	}

}
