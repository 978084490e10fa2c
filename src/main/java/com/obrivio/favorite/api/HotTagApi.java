/*
 * Fetches the list of hot tags as HotTag data.
 */
package com.obrivio.favorite.api;

import com.obrivio.favorite.model.HotTag;

public final class HotTagApi extends HttpApi {
	public final void getHotTags() {
		request("/api/tag/hottag", HotTag[].class);
	}
}
