/*
 * Binds Collect items to list rows with a title and a cover loaded from CoverUrl. Each row view
 * stores a CollectViewHolder as its tag so later binds skip the view lookups.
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

public final class CollectAdapter extends BaseListAdapter<Collect> {

    /**
     * Created once in the constructor and passed to every cover load.
     */
    private ImageOptions displayOptions;

    public CollectAdapter(Context context) {
	super(context);
	displayOptions = new ImageOptionsBuilder().cacheInMemory().cacheOnDisk().resetViewBeforeLoading().build();
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
	CollectViewHolder viewHolder = null;
	// The layout is inflated and searched only for a new row; a recycled row reads its holder from
	// the tag instead.
	if (convertView == null) {
	    convertView = inflater.inflate(R.layout.activity_collect_item, null);
	    viewHolder = new CollectViewHolder();
	    viewHolder.title = (TextView) convertView
		    .findViewById(R.id.article_title);
	    viewHolder.cover = (ImageView) convertView
		    .findViewById(R.id.topic_cover);
	    convertView.setTag(viewHolder);
	} else {
	    viewHolder = (CollectViewHolder) convertView.getTag();
	}

	// The item is read straight from the adapter's list, so position must lie within it.
	Collect collect = list.get(position);
	viewHolder.title.setText(collect.Title);
	ImageLoader.getInstance().displayImage(collect.CoverUrl, viewHolder.cover, displayOptions);
	return convertView;
    }

}
