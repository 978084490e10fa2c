/*
 * Gets an access token by posting an encrypted source name and token to the external-token
 * endpoint, and the Auth result goes to the listener. login picks the source from the stored login
 * mode, while loginQq and loginWeibo take a token directly.
 */
package com.obrivio.favorite.api;

import android.text.TextUtils;

import com.obrivio.favorite.db.ConfigPrefs;
import com.obrivio.favorite.model.Auth;
import com.quanenix.library.utils.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

public final class AuthApi extends HttpApi {
	public final void login() {
		// Mode 0 logs in by device, and modes 1 and 2 replay the stored third-party token; any
		// other mode sends no request.
		int mode = ConfigPrefs.getInstance().getLoginMode();
		String token = ConfigPrefs.getInstance().getOtherToken();
		switch (mode) {
		case 0:
			loginByDevice();
			break;
		case 1:
			requestToken("weibo", token);
			break;
		case 2:
			requestToken("qq", token);
			break;
		}
	}

	public final void loginByDevice() {
		// The device id is generated only when none is stored, so every device login sends the
		// same value.
		if (TextUtils.isEmpty(ConfigPrefs.getInstance().getRequestUuid()))
			ConfigPrefs.getInstance().setRequestUuid(getDeviceId());
		requestToken("device", ConfigPrefs.getInstance().getRequestUuid());
	}

	public final void loginQq(String token) {
		requestToken("qq", token);
	}

	public final void loginWeibo(String token) {
		requestToken("weibo", token);
	}

	private void requestToken(String source, String token) {
		JSONObject objParas = new JSONObject();
		try {
			objParas.put("Source", encrypt(source));
			objParas.put("Token", encrypt(token));
		} catch (JSONException e) {
			LogUtil.error(getClass(), e.getMessage());
		}
		postJson("/api/Token/GetTokenFromExternal", Auth.class, objParas);
	}
}
