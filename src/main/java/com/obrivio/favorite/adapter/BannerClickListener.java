/*
 * Opens the topic detail screen for a tapped banner page. On click it reads the topic at its
 * stored position from the adapter's topics list as it is at that moment. It then puts that topic
 * in a bundle under the key data and starts the activity from the adapter's context.
 */
package com.obrivio.favorite.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

import com.obrivio.favorite.activity.TopicDetailActivity;
import com.obrivio.favorite.model.Topic;

final class BannerClickListener implements OnClickListener {
    private final int position;
    final HomeBannerPageAdapter adapter;

    BannerClickListener(HomeBannerPageAdapter adapter, int position) {
	this.adapter = adapter;
	this.position = position;
    }

    @Override
    public void onClick(View v) {
	Topic topic = adapter.topics.get(position);
	Intent intent = new Intent(adapter.context, TopicDetailActivity.class);
	Bundle bundle = new Bundle();
	bundle.putParcelable("data", topic);
	intent.putExtras(bundle);
	adapter.context.startActivity(intent);
    }

}
