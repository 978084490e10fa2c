package com.obrivio.favorite.helper;

import com.obrivio.favorite.model.Auth;

/**
 * What a login started through LoginPresenter reports: success with the server's Auth, failed (a
 * refused token or a failed sign-in) or cancelled (a cancelled sign-in).
 */
public interface LoginCallback {
	void onLoginSuccess(Auth auth);

	void onLoginFailed();

	void onLoginCancelled();
}
