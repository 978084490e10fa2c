package com.obrivio.favorite.api;

import com.obrivio.favorite.app.App;
import com.quanenix.library.http.DataCallback;

final class ForwardingCallback implements DataCallback {

	final HttpApi owner;
	ForwardingCallback(HttpApi owner) {
		this.owner = owner;
	}

	@Override
	public final void onSuccess(Object data, int requestCode, int resultCode) {
		if (owner.callback != null)
			owner.callback.onDataLoaded(data, requestCode, resultCode);
		owner.sendLoginState(App.getInstance(), false);
	}

	@Override
	public final void onFailure(String message, int requestCode, int resultCode) {
		if (owner.callback != null)
			owner.callback.onError(message, requestCode, resultCode);
		owner.sendLoginState(App.getInstance(), false);
	}
}
