/*
 * Binds Topic items to rows showing a title, description, formatted favorite count, publish date,
 * type label and cover. The publish time is trimmed and cached on the topic in mReplaceDate, then
 * parsed and formatted on every bind. The label color is picked by comparing the topic type with a
 * string resource.
 */
package com.obrivio.favorite.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obrivio.favorite.R;
import com.obrivio.favorite.model.Topic;
import com.quanenix.library.adapter.BaseListAdapter;
import com.quanenix.library.utils.image.loader.ImageLoader;
import com.quanenix.library.utils.image.loader.ImageOptions;
import com.quanenix.library.utils.image.loader.ImageOptionsBuilder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class TopicAdapter extends BaseListAdapter<Topic> {
	
	/**
	 * Built once in the constructor and reused for every row's cover.
	 */
	private ImageOptions displayOptions;

	public TopicAdapter(Context context) {
		super(context);
		displayOptions = new ImageOptionsBuilder().cacheInMemory().cacheOnDisk().resetViewBeforeLoading().build();
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TopicViewHolder viewHolder = null;
		// A new row inflates the layout and caches its six views; a reused row reads them from its
		// tag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.activity_topic_item, null);
			viewHolder = new TopicViewHolder();
			viewHolder.title = (TextView) convertView.findViewById(R.id.topic_title);
			viewHolder.cover = (ImageView) convertView.findViewById(R.id.topic_cover);
			viewHolder.typeIcon = (ImageView) convertView.findViewById(R.id.topic_icon);
			viewHolder.date = (TextView) convertView.findViewById(R.id.topic_date);
			viewHolder.description = (TextView) convertView.findViewById(R.id.topic_description);
			viewHolder.favoriteCount = (TextView) convertView.findViewById(R.id.topic_favorite_count);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (TopicViewHolder) convertView.getTag();
		}
		
		Topic topic = list.get(position);
		viewHolder.title.setText(topic.Title);
		viewHolder.description.setText(topic.Description);
		// The count is placed into the menu_favorite string resource through String.format.
		viewHolder.favoriteCount.setText(String.format(context
				.getResources().getString(R.string.menu_favorite), topic
				.FavoriteCount));
		// the publish time is cut down to its milliseconds once and kept on the topic
		if (TextUtils.isEmpty(topic.mReplaceDate)) {
			String replaceDate = "";
			String publishDate = topic.PublishTime;
			if (!TextUtils.isEmpty(publishDate)) {
				// Values of 8 characters or fewer leave the result empty, and an empty cache is
				// rebuilt on every bind.
				if ((publishDate.length()) > 8) {
					// Drops the first 6 and last 2 characters, so a 20-character value keeps the
					// 12 characters from index 6 to 17.
					replaceDate = publishDate.substring(6, publishDate.length() - 2);
				}
			}
			topic.mReplaceDate = replaceDate;
		}
		// An empty or non-numeric value makes parsing throw. The exception is swallowed and the
		// date text is cleared, so a recycled row shows no earlier topic's date.
		try {
			// Formatted in the device's default locale and time zone.
			viewHolder.date.setText(new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault()).format(new Date(Long.parseLong(topic.mReplaceDate))));
		} catch (Exception e) {
			viewHolder.date.setText("");
		}
		
		// Only a type equal to the article_type_special string gets the orange label; every other
		// type, null included, gets the blue one.
		if (context.getString(R.string.article_type_special).equals(topic.Type)) {
			viewHolder.typeIcon.setBackgroundResource(R.drawable.label_orange_small);
		} else {
			viewHolder.typeIcon.setBackgroundResource(R.drawable.label_blue_small);
		}
		ImageLoader.getInstance().displayImage(topic.CoverPath, viewHolder.cover, displayOptions);
		return convertView;
	}

}
