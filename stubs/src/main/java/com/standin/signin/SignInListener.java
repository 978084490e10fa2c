// Stand-in for the Weibo and QQ sign-in SDKs' result listener: how a stand-in sign-in reports back.
package com.standin.signin;

public interface SignInListener {

	/**
	 * The sign-in completed. userInfo is the QQ user info as JSON (nickname, figureurl_qq_1,
	 * figureurl_qq_2, ...), or null for Weibo.
	 */
	void onSignInComplete(String token, String userInfo);

	void onSignInFailed(String message);

	void onSignInCancelled();
}
