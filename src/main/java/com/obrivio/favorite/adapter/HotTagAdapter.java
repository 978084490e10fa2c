/*
 * Binds HotTag items to buttons labeled with TagName. Each row view keeps a holder in its tag, and
 * taps are reported by position to the listener from setOnTagClickListener.
 */
package com.obrivio.favorite.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.obrivio.favorite.R;
import com.obrivio.favorite.callback.OnPositionClickListener;
import com.obrivio.favorite.model.HotTag;
import com.quanenix.library.adapter.BaseListAdapter;

public final class HotTagAdapter extends BaseListAdapter<HotTag> {

	public HotTagAdapter(Context context) {
		super(context);
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HotTagViewHolder viewHolder = null;
		// Only a new row is inflated and searched; a reused row reads its button from the tag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.activity_search_page_1, null);
			viewHolder = new HotTagViewHolder();
			viewHolder.button = (Button) convertView
					.findViewById(R.id.btn_hot_word);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (HotTagViewHolder) convertView.getTag();
		}

		HotTag hotTag = list.get(position);
		viewHolder.button.setText(hotTag.TagName);
		// A fresh listener per bind keeps a recycled button tied to its current position.
		viewHolder.button.setOnClickListener(new HotTagClickListener(this, position));
		return convertView;
	}
	
	/**
	 * Package-visible so HotTagClickListener reads it at tap time, reaching a listener set after
	 * binding.
	 */
	OnPositionClickListener tagClickListener;
	public final void setOnTagClickListener(OnPositionClickListener listener){
	    this.tagClickListener = listener;
	}

}
