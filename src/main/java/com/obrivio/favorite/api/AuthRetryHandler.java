/*
 * Post-processes every response of an HttpApi by first decrypting the body. When the server
 * refuses authorization, it either logs in again and retries the request or, for third-party login
 * modes, clears the user and starts WelcomeLauncher. Other responses are marked successful unless
 * their JSON object carries a message.
 */
package com.obrivio.favorite.api;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.obrivio.favorite.R;
import com.obrivio.favorite.app.App;
import com.obrivio.favorite.db.ConfigPrefs;
import com.obrivio.favorite.helper.WelcomeLauncher;
import com.quanenix.library.http.DataCallback;
import com.quanenix.library.http.HttpRequester;
import com.quanenix.library.http.HttpResult;

import org.json.JSONException;
import org.json.JSONObject;

final class AuthRetryHandler extends HttpRequester {

	final HttpApi api;

	AuthRetryHandler(HttpApi api, DataCallback callback) {
		super(callback);
		this.api = api;
	}

	@Override
	public final HttpResult processResponse(HttpResult res) {
		try {
			String jsonString = api.decrypt(res.body);
			// Authorization refused: log in again and retry the request (at most twice).
			if ("{\"Message\":\"已拒绝为此请求授权。\"}".equals(jsonString)
					&& res.statusCode == 200 && res.retryCount < 2 && !res.url.endsWith("/api/Token/GetTokenFromExternal")) {
				// The request is retried only while retryCount is 0 or 1, so a third refusal falls
				// through to normal parsing. Token requests are never retried, which keeps a
				// failing login from looping.
				res.retrying = true;
				res.success = false;
				res.retryCount++;
				// Modes 1 and 2 clear the user and broadcast instead of retrying. Any other mode
				// starts a new login whose callback replays res.
				switch (ConfigPrefs.getInstance().getLoginMode()) {
				case 1:
				case 2:
					App.getInstance().getUserStore().clearUser();
					Context context = App.getInstance();
					try {
						PackageInfo packageInfo = context.getPackageManager().getPackageInfo(
								context.getPackageName(), 0);
						Intent intent = new Intent();
						intent.setAction(packageInfo.packageName + ".broadcast");
						intent.putExtra("intent", 36866);
						context.sendBroadcast(intent);
					} catch (PackageManager.NameNotFoundException e) {
						Log.e("BaseUtils", e.getMessage());
					}
					WelcomeLauncher.start(App.getInstance(), 2);
					break;
				default:
					AuthApi authApi = new AuthApi();
					authApi.listener = new AuthRetryCallback(this, res);
					authApi.login();
					break;
				}
			} else {
				res.retrying = false;
				// Token responses are parsed as received, without decryption.
				if (!res.url.endsWith("/api/Token/GetTokenFromExternal")) {
					res.body = api.decrypt(res.body);
				}
				// A JSON array body counts as success without further checks.
				if (res.body.startsWith("[")) {
					res.success = true;
					return res;
				}

				JSONObject jObj = new JSONObject(res.body);
				if (!jObj.isNull("message")) {
					res.success = false;
					res.message = jObj.getString("message");
				} else {
					res.success = true;
				}
			}
		} catch (JSONException e) {
			res.message = App.getInstance().getString(R.string.err_format_json);
		}
		return res;
	}
}
