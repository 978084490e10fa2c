package com.obrivio.favorite.helper;

import android.content.Context;

import com.obrivio.favorite.api.AuthApi;
import com.obrivio.favorite.db.ConfigPrefs;
import com.obrivio.favorite.model.Auth;
import com.obrivio.favorite.model.TencentUser;
import com.obrivio.favorite.ui.GsonUtil;
import com.quanenix.library.callback.DataCallback;
import com.standin.signin.SignInHandler;
import com.standin.signin.SignInListener;

/**
 * Logins: 0 with the device id, 1 through Weibo, 2 through QQ. A third-party sign-in gives a
 * token that AuthApi exchanges for the server's token; the reply goes to the LoginCallback.
 */
public class LoginPresenter implements DataCallback, SignInListener {

	private LoginCallback loginCallback;
	/**
	 * The mode of the login under way, stored with the reply.
	 */
	private int mode;
	private SignInHandler authHandler;
	/**
	 * The QQ user of the last QQ sign-in, null for the other modes.
	 */
	private TencentUser tencentUser;

	public LoginPresenter(Context context) {
	}

	public void setLoginCallback(LoginCallback loginCallback) {
		this.loginCallback = loginCallback;
	}

	/**
	 * Logs in again with the stored credentials of this mode.
	 */
	public void loginWithMode(int mode) {
		this.mode = mode;
		tencentUser = null;
		ConfigPrefs.getInstance().setLoginMode(mode);
		AuthApi authApi = new AuthApi();
		authApi.setCallback(this);
		authApi.login();
	}

	/**
	 * 0 gets a device token; 1 and 2 sign in through Weibo and QQ first.
	 */
	public void authorize(int mode) {
		this.mode = mode;
		tencentUser = null;
		switch (mode) {
		case 0: {
			AuthApi authApi = new AuthApi();
			authApi.setCallback(this);
			authApi.loginByDevice();
		}
			break;
		case 1:
			authHandler = new SignInHandler(SignInHandler.WEIBO);
			authHandler.signIn(this);
			break;
		case 2:
			authHandler = new SignInHandler(SignInHandler.QQ);
			authHandler.signIn(this);
			break;
		}
	}

	/**
	 * The current sign-in handler, null before any third-party sign-in.
	 */
	public SignInHandler getAuthHandler() {
		return authHandler;
	}

	/**
	 * Ends the third-party session.
	 */
	public void logout() {
		if (authHandler != null) {
			authHandler.logout();
		}
	}

	@Override
	public void onSignInComplete(String token, String userInfo) {
		ConfigPrefs.getInstance().setOtherToken(token);
		AuthApi authApi = new AuthApi();
		authApi.setCallback(this);
		if (mode == 2) {
			if (userInfo != null) {
				tencentUser = GsonUtil.fromJson(userInfo, TencentUser.class);
			}
			authApi.loginQq(token);
		} else {
			authApi.loginWeibo(token);
		}
	}

	@Override
	public void onSignInFailed(String message) {
		if (loginCallback != null) {
			loginCallback.onLoginFailed();
		}
	}

	@Override
	public void onSignInCancelled() {
		if (loginCallback != null) {
			loginCallback.onLoginCancelled();
		}
	}

	@Override
	public void onDataLoaded(Object data, int status, int loadType) {
		if (data instanceof Auth) {
			Auth auth = (Auth) data;
			ConfigPrefs.getInstance().setLoginMode(mode);
			ConfigPrefs.getInstance().setLoggedIn(mode == 1 || mode == 2);
			if (tencentUser != null) {
				ConfigPrefs.getInstance().setLoginName(tencentUser.nickname);
				ConfigPrefs.getInstance().setUserAvatar(tencentUser.figureurl_qq_2);
			} else if (mode != 2) {
				// A QQ login again with the stored token keeps the stored QQ name and avatar.
				ConfigPrefs.getInstance().setLoginName(auth.userName);
			}
			if (loginCallback != null) {
				loginCallback.onLoginSuccess(auth);
			}
		} else {
			onError(null, status, loadType);
		}
	}

	@Override
	public void onError(String message, int status, int loadType) {
		if (loginCallback != null) {
			loginCallback.onLoginFailed();
		}
	}
}
