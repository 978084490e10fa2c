/*
 * Passes each HTTP result to the owner's app-level callback when one is set, then broadcasts that
 * the request has ended.
 */
package com.obrivio.favorite.api;

import com.obrivio.favorite.app.App;
import com.quanenix.library.http.DataCallback;

final class ForwardingCallback implements DataCallback {

	final HttpApi owner;
	ForwardingCallback(HttpApi owner) {
		this.owner = owner;
	}

	@Override
	public final void onSuccess(Object data, int statusCode, int loadType) {
		if (owner.callback != null)
			owner.callback.onDataLoaded(data, statusCode, loadType);
		// The end state is broadcast even when no callback is set, which pairs it with the start
		// broadcast in HttpApi.
		owner.sendRequestState(App.getInstance(), false);
	}

	@Override
	public final void onFailure(String message, int statusCode, int loadType) {
		if (owner.callback != null)
			owner.callback.onError(message, statusCode, loadType);
		owner.sendRequestState(App.getInstance(), false);
	}
}
