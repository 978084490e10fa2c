/*
 * Shows one banner page per topic, each an image loaded from the topic's CoverPath. Every page's
 * image gets a BannerClickListener for its position. The pager inflates pages on demand, adds them
 * to the container and removes them in destroyItem.
 */
package com.obrivio.favorite.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.obrivio.favorite.R;
import com.obrivio.favorite.model.Topic;
import com.quanenix.library.utils.image.loader.ImageLoader;
import com.quanenix.library.utils.image.loader.ImageOptions;
import com.quanenix.library.utils.image.loader.ImageOptionsBuilder;

import java.util.List;

public class HomeBannerPageAdapter extends PagerAdapter {

    /**
     * Package-visible so BannerClickListener can start the detail activity from it.
     */
    Context context;

    /**
     * Kept by reference from the constructor; BannerClickListener reads it when tapped.
     */
    List<Topic> topics;

    private ImageOptions displayOptions;

    public HomeBannerPageAdapter(Context context, List<Topic> list) {
	super();
	this.context = context;
	this.topics = list;
	displayOptions = new ImageOptionsBuilder().cacheInMemory().cacheOnDisk().resetViewBeforeLoading().build();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
	View view = LayoutInflater.from(context).inflate(
		R.layout.home_banner_item, null);
	ImageView imageView = (ImageView) view.findViewById(R.id.topic_cover);
	imageView.setOnClickListener(new BannerClickListener(this, position));
	String imageUrl = topics.get(position).CoverPath;
	ImageLoader.getInstance().displayImage(imageUrl, imageView,
		displayOptions);
	container.addView(view);
	return view;
    }

    @Override
    public int getCount() {
	// Both a null and an empty list give 0 pages.
	return (topics != null && topics.size() != 0) ? topics.size() : 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
	// instantiateItem returns the page view itself as its key.
	return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
	container.removeView((View) object);
    }

}
