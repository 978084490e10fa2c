/*
 * Fetches paged topic lists, a single topic by id, and the topics recommended for the current day.
 */
package com.obrivio.favorite.api;

import com.obrivio.favorite.model.Topic;
import com.quanenix.library.utils.DateFormatter;

import java.util.Date;

public final class TopicApi extends HttpApi {

	public final void getTopicList() {
		// The first page has index 1.
		getTopicListPage(1);
	}

	public final void getTopicListPage(int index) {
		request("/api/topic/gettopiclist?pageindex={index}", Topic[].class, index);
	}

	public final void getTopic(final String id) {
		request("/api/topic/gettopic?id={id}", Topic.class, id);
	}

	public final void getRecommendedTopic() {
		// Today's date is sent in year-month-day form.
		request("/api/topic/getrecommendtopic?Date={Date}", Topic[].class,
				DateFormatter.format(new Date(), "yyyy-MM-dd"));
	}
}
