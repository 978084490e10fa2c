/*
 * Backs a ViewPager with views built by the caller. Each page object is the view itself: it is
 * added to the container when the pager asks for that position and removed when the pager lets it
 * go, so isViewFromObject is an identity check.
 */
package com.obrivio.favorite.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * A pager over a fixed list of page views.
 */
public class ViewPagerAdapter extends PagerAdapter {

    private List<View> views;

    public ViewPagerAdapter(List<View> views) {
	super();
	this.views = views;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
	// position must be below getCount, the only range the pager asks for.
	View view = views.get(position);
	container.addView(view);
	return view;
    }

    @Override
    public int getCount() {
	return views != null ? views.size() : 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
	return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
	container.removeView((View) object);
    }

}
