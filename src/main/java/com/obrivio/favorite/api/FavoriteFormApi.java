/*
 * Posts a favorite id as a form field to a full URL that the caller supplies.
 */
package com.obrivio.favorite.api;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public final class FavoriteFormApi extends HttpApi {

	public final void submitFavorite(String url, String favoriteId) {
		List<NameValuePair> nvps = new ArrayList<NameValuePair>();
		nvps.add(new BasicNameValuePair("favorite", favoriteId));
		System.out.println(favoriteId);
		// absoluteUrl stops the base prefix, and this content-type replaces the JSON default on
		// this instance's client.
		absoluteUrl = true;
		getHttpClient().setHeader("content-type", "application/x-www-form-urlencoded");
		postForm(url, nvps);
	}
}
