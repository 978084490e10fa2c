/*
 * Receives the result of the re-login that AuthRetryHandler starts. On an Auth result it saves the
 * new token, puts it in the Authorization header and replays the held request. On failure it
 * reports to the original API's listener, and any non-Auth data is ignored.
 */
package com.obrivio.favorite.api;

import android.text.TextUtils;

import com.obrivio.favorite.db.ConfigPrefs;
import com.obrivio.favorite.model.Auth;
import com.quanenix.library.http.DataCallback;
import com.quanenix.library.http.HttpResult;

final class AuthRetryCallback implements DataCallback {

	private final HttpResult request;
	final AuthRetryHandler handler;

	AuthRetryCallback(AuthRetryHandler handler, HttpResult request) {
		this.handler = handler;
		this.request = request;
	}

	@Override
	public final void onSuccess(Object data, int statusCode, int loadType) {
		if (data instanceof Auth) {
			Auth auth = (Auth) data;
			// cachedToken is cleared first, so the next line always reloads it from the token just
			// saved.
			handler.api.clearToken();
			ConfigPrefs.getInstance().setCurrentToken(auth.access_token);
			handler.setHeader("Authorization", TextUtils.isEmpty(HttpApi.cachedToken) ? (HttpApi.cachedToken = ConfigPrefs
					.getInstance().getCurrentToken()) : HttpApi.cachedToken);
			request.retrying = false;
			handler.retry(request);
		}
	}

	@Override
	public final void onFailure(String message, int statusCode, int loadType) {
		handler.api.listener.onFailure(message, statusCode, loadType);
	}
}
