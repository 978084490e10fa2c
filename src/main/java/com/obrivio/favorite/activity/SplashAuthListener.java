/*
 * Receives the splash login result. On success it stores the Auth on the SplashActivity, where
 * SplashTimeoutTask checks it, and saves the access token as the current token. Failure and
 * cancellation do nothing.
 */
package com.obrivio.favorite.activity;

import com.obrivio.favorite.db.ConfigPrefs;
import com.obrivio.favorite.helper.LoginCallback;
import com.obrivio.favorite.model.Auth;

final class SplashAuthListener implements LoginCallback {
	final SplashActivity activity;

	SplashAuthListener(SplashActivity splashActivity) {
		activity = splashActivity;
	}

	@Override
	public final void onLoginSuccess(Auth auth) {
		activity.auth = auth;
		ConfigPrefs.getInstance().setCurrentToken(activity.auth.access_token);
	}

	@Override
	public final void onLoginFailed() {
	}

	@Override
	public final void onLoginCancelled() {
	}
}
