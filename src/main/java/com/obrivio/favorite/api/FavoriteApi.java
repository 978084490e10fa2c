/*
 * Marks one article as a favorite, and syncs a list of favorite ids with the server.
 */
package com.obrivio.favorite.api;

import com.obrivio.favorite.db.ConfigPrefs;
import com.obrivio.favorite.model.Collect;
import com.obrivio.favorite.model.Status;

import org.json.JSONObject;

public final class FavoriteApi extends HttpApi {

	public final void addFavorite(final String id) {
		// The DevicedID header carries the id that loginByDevice stored, and it stays set on this
		// instance's client.
		super.setHeader("DevicedID", ConfigPrefs.getInstance().getRequestUuid());
		postJson("/api/article/favorite?id=" + id, Status.class, new JSONObject());
	}

	public final void syncFavorites(final String ids) {
		JSONObject objParas = new JSONObject();
		try {
			objParas.put("Ids", ids);
		} catch (Exception e) {
		}
		postJson("/api/article/syncfavorite", Collect[].class, objParas);
	}
}
