/*
 * Binds Categorie items to rows showing a name and an icon loaded from FileUrl. Row views are
 * reused through a holder stored in each view's tag.
 */
package com.obrivio.favorite.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obrivio.favorite.R;
import com.obrivio.favorite.model.Categorie;
import com.quanenix.library.adapter.BaseListAdapter;
import com.quanenix.library.utils.image.loader.ImageLoader;
import com.quanenix.library.utils.image.loader.ImageOptions;
import com.quanenix.library.utils.image.loader.ImageOptionsBuilder;

public final class CategoryAdapter extends BaseListAdapter<Categorie> {

	/**
	 * Options built once in the constructor and shared by every row's icon load.
	 */
	private ImageOptions displayOptions;

	public CategoryAdapter(Context context) {
		super(context);
		displayOptions = new ImageOptionsBuilder().cacheInMemory().cacheOnDisk().resetViewBeforeLoading().build();
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CategoryViewHolder viewHolder = null;
		// Only a fresh row inflates the layout and looks up its children; a reused row gets them
		// back from its tag, so every row built here must carry a CategoryViewHolder.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.layout_list_item, null);
			viewHolder = new CategoryViewHolder();
			viewHolder.title = (TextView) convertView
					.findViewById(R.id.article_title);
			viewHolder.icon = (ImageView) convertView
					.findViewById(R.id.topic_cover);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (CategoryViewHolder) convertView.getTag();
		}

		Categorie categorie = list.get(position);
		viewHolder.title.setText(categorie.Name);
		ImageLoader.getInstance().displayImage(categorie.FileUrl, viewHolder.icon,
				displayOptions);
		return convertView;
	}

}
