/*
 * Shared base for the endpoint classes. Each call prepends the server base URL unless absoluteUrl
 * is set, goes through one lazily built AuthRetryHandler, and broadcasts a started state that
 * ForwardingCallback later ends. Results flow from the handler to listener, which by default
 * forwards them to callback. The token is read from ConfigPrefs on every request, and auth fields
 * and responses use one Triple DES key and IV shared by encrypt and decrypt.
 */
package com.obrivio.favorite.api;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.obrivio.favorite.app.App;
import com.obrivio.favorite.db.ConfigPrefs;
import com.quanenix.library.http.DataCallback;
import com.quanenix.library.http.HttpRequester;
import com.quanenix.library.utils.ByteCodec;
import com.quanenix.library.utils.LogUtil;
import com.quanenix.library.utils.Md5Util;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.IvParameterSpec;

import org.apache.http.NameValuePair;
import org.json.JSONObject;

class HttpApi extends ApiBase {

	/**
	 * When false, every path gets the fixed server base prepended.
	 */
	protected boolean absoluteUrl = false;
	private HttpRequester httpClient;
	/**
	 * Static, so it is shared by all instances; clearToken empties it and a re-login refills it
	 * from ConfigPrefs.
	 */
	static String cachedToken = null;
	private static String deviceIdCache = null;
	private static String userAgent = null;

	com.quanenix.library.callback.DataCallback callback;
	/**
	 * The listener is captured when the client is first built. A replacement must therefore be set
	 * before the first request, as AuthRetryHandler does.
	 */
	DataCallback listener = new ForwardingCallback(this);

	/**
	 * Callers pass formatArgs in the same order as the braced placeholders appear in the path.
	 */
	protected final void request(String url, Class<?> classOfT, Object... formatArgs) {
		if (!absoluteUrl)
			url = "http://open.52souluo.com" + url;
		getHttpClient().request(url, classOfT, formatArgs);
		sendRequestStartBroadcast(App.getInstance());
	}

	protected final void postJson(String url, Class<?> classOfT, JSONObject jParams) {
		if (jParams == null)
			jParams = new JSONObject();
		StringBuilder sbUrl = new StringBuilder();
		if (!absoluteUrl)
			sbUrl.append("http://open.52souluo.com");
		sbUrl.append(url);
		getHttpClient().postJson(sbUrl.toString(), classOfT, jParams);
		sendRequestStartBroadcast(App.getInstance());
	}

	public final void postForm(String url, List<NameValuePair> nvps) {
		if (nvps == null) {
			nvps = new ArrayList<NameValuePair>();
		}
		StringBuilder sbUrl = new StringBuilder();
		if (!absoluteUrl) {
			sbUrl.append("http://open.52souluo.com");
		}
		sbUrl.append(url);
		getHttpClient().postForm(sbUrl.toString(), nvps);
		sendRequestStartBroadcast(App.getInstance());
	}

	protected final HttpRequester getHttpClient() {
		if (httpClient == null) {

			httpClient = new AuthRetryHandler(this, listener);
			// The user agent is built once per process as manufacturer;android;release.
			if (TextUtils.isEmpty(userAgent))
				userAgent = Build.MANUFACTURER + ";android;" + Build.VERSION.RELEASE;
			httpClient.setHeader("User-Agent", userAgent);
			httpClient.setHeader("content-type", "application/json");
		}
		// The header is set on every call, so a token saved in ConfigPrefs after a re-login
		// reaches later requests.
		httpClient.setHeader("Authorization", ConfigPrefs.getInstance().getCurrentToken());
		return httpClient;
	}

	public void setHeader(String key, String value) {
		getHttpClient().setHeader(key, value);
	}

	public void clearToken() {
		cachedToken = null;
	}

	private void sendRequestStartBroadcast(Context context) {
		sendRequestState(context, true);
	}

	// Broadcasts the request state to the app's own receiver.
	void sendRequestState(Context context, Boolean state) {
		try {
			PackageInfo packageInfo = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0);
			Intent intent = new Intent();
			intent.setAction(packageInfo.packageName + ".broadcast");
			intent.putExtra("intent", 36864);
			// Each start broadcast carries state true, and ForwardingCallback sends false when the
			// response arrives.
			intent.putExtra("state", state);
			context.sendBroadcast(intent);
		} catch (PackageManager.NameNotFoundException e) {
			LogUtil.error(getClass(), e.getMessage());
		}
	}

	public void setLoadType(int loadType) {
		getHttpClient().setLoadType(loadType);
	}

	public void setCallback(com.quanenix.library.callback.DataCallback callback) {
		this.callback = callback;
	}

	protected static String getDeviceId() {
		// The id is computed once per process, and loginByDevice persists it, so a random fallback
		// id does not change between launches.
		if (TextUtils.isEmpty(deviceIdCache)) {
			String androidId = Settings.Secure.getString(App.getInstance().getContentResolver(),
					Settings.Secure.ANDROID_ID);
			if (TextUtils.isEmpty(androidId))
				androidId = UUID.randomUUID().toString().replaceAll("-", "");
			deviceIdCache = "Android" + Md5Util.md5(androidId);
		}
		return deviceIdCache;
	}

	/**
	 * Ciphers value with DESede in CBC mode with PKCS5 padding and encodes the bytes with
	 * ByteCodec. Any failure is logged and yields an empty string.
	 */
	protected final String encrypt(String value) {
		String algorithm = "desede/CBC/PKCS5Padding";
		String result = "";
		try {
			byte[] secretKey = "PLACEHOLDER_DESEDE_KEY_32_BYTES!".getBytes("UTF-8");
			byte[] iv = "2*GL9YIC".getBytes("UTF-8");
			byte[] data = value.getBytes("UTF-8");
			// DESedeKeySpec reads the first 24 key bytes, and CBC mode needs an 8-byte IV.
			DESedeKeySpec keySpec = new DESedeKeySpec(secretKey);
			SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("desede");
			SecretKey key = keyFactory.generateSecret(keySpec);

			Cipher cipher = Cipher.getInstance(algorithm);
			cipher.init(Cipher.ENCRYPT_MODE, key, new IvParameterSpec(iv));
			// Padding rounds up to whole 8-byte blocks, so 5 input bytes give 8 cipher bytes and 8
			// input bytes give 16.
			byte[] c = cipher.doFinal(data);
			result = ByteCodec.encode(c);
		} catch (Exception e) {
			LogUtil.error(getClass(), e.getMessage());
		}
		return result;
	}

	/**
	 * Reverses encrypt with the same key and IV. If decoding or deciphering fails, the failure is
	 * logged and the input is returned unchanged, so plain text passes through.
	 */
	protected final String decrypt(String s) {
		try {
			byte[] c = ByteCodec.decode(s);
			String algorithm = "desede/CBC/PKCS5Padding";
			byte[] secretKey = "PLACEHOLDER_DESEDE_KEY_32_BYTES!".getBytes("UTF-8");
			byte[] iv = "2*GL9YIC".getBytes("UTF-8");
			DESedeKeySpec keySpec = new DESedeKeySpec(secretKey);
			SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("desede");
			SecretKey key = keyFactory.generateSecret(keySpec);
			Cipher cipher = Cipher.getInstance(algorithm);
			cipher.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(iv));
			byte[] b = cipher.doFinal(c);
			s = new String(b, "UTF-8");
		} catch (Exception e) {
			LogUtil.error(getClass(), e.getMessage());
		}
		return s;
	}
}
