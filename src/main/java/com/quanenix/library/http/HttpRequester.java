/*
 * Turns GET, JSON POST and form POST calls into HttpResult objects and starts a new RequestTask
 * for each one with a copy of the current headers. The task calls onResult on the main thread.
 * onResult runs processResponse, drops results marked retrying, and reports the rest to the
 * DataCallback. Failures carry the response message; successes carry the raw body when classOfT is
 * null, or else the body parsed by GsonUtil. The load type is copied into each HttpResult when it
 * is built, so a later setLoadType does not change requests already sent.
 */
package com.quanenix.library.http;

import com.obrivio.favorite.ui.GsonUtil;

import org.apache.http.NameValuePair;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 网络请求：每个请求在 BackgroundTask 的线程池中执行，结果回到主线程交给 DataCallback。
 * <P>请求须在主线程发出（BackgroundTask 的 Handler 绑定首次加载它的线程）。</P>
 */
public class HttpRequester {

	/**
	 * Matches one brace-delimited placeholder such as {id}, taking everything up to the first
	 * closing brace.
	 */
	private static final Pattern PLACEHOLDER = Pattern.compile("\\{[^}]*\\}");

	private final DataCallback callback;
	/**
	 * Setting a key again keeps its first position in the send order; a null value keeps the key,
	 * but RequestTask leaves that header out.
	 */
	private final Map<String, String> headers = new LinkedHashMap<String, String>();
	/** 加载类型，作为第三个回调参数交回 */
	private int loadType;

	public HttpRequester(DataCallback callback) {
		this.callback = callback;
	}

	public void setHeader(String key, String value) {
		headers.put(key, value);
	}

	public void setLoadType(int loadType) {
		this.loadType = loadType;
	}

	/**
	 * GET 请求，url 中的每个 {name} 依次替换为 URL 编码后的参数（null 为空）
	 */
	public void request(String url, Class<?> classOfT, Object... args) {
		send(new HttpResult(format(url, args), "GET", null, null, classOfT, loadType));
	}

	public void postJson(String url, Class<?> classOfT, JSONObject params) {
		send(new HttpResult(url, "POST", params.toString(), "application/json", classOfT, loadType));
	}

	/**
	 * 表单提交，成功时的数据为响应原文
	 */
	public void postForm(String url, List<NameValuePair> params) {
		StringBuilder form = new StringBuilder();
		for (NameValuePair pair : params) {
			if (form.length() > 0) {
				form.append('&');
			}
			form.append(encode(pair.getName())).append('=').append(encode(pair.getValue()));
		}
		send(new HttpResult(url, "POST", form.toString(), "application/x-www-form-urlencoded", null, loadType));
	}

	/**
	 * 用当前的请求头再次发送
	 */
	public void retry(HttpResult result) {
		send(result);
	}

	/**
	 * 在主线程处理响应，子类可覆盖。默认 2xx 为成功。
	 */
	public HttpResult processResponse(HttpResult result) {
		result.success = result.statusCode >= 200 && result.statusCode < 300;
		return result;
	}

	private void send(HttpResult result) {
		// Because of the copy, a setHeader after this call only affects later sends, and retry
		// picks up the headers as they are at retry time.
		new RequestTask(this, new LinkedHashMap<String, String>(headers)).execute(result);
	}

	/**
	 * 主线程：重试中的结果丢弃，成功的解析为 classOfT
	 */
	final void onResult(HttpResult result, Exception error) {
		// Network errors skip processResponse and go straight to onFailure with the exception text
		// stored by RequestTask.
		if (error != null) {
			callback.onFailure(result.message, result.statusCode, result.loadType);
			return;
		}
		result = processResponse(result);
		if (result.retrying) {
			return;
		}
		if (result.success) {
			Object data = result.classOfT == null ? result.body : GsonUtil.fromJson(result.body, result.classOfT);
			callback.onSuccess(data, result.statusCode, result.loadType);
		} else {
			callback.onFailure(result.message, result.statusCode, result.loadType);
		}
	}

	private static String format(String url, Object... args) {
		Matcher matcher = PLACEHOLDER.matcher(url);
		StringBuffer sb = new StringBuffer();
		int index = 0;
		while (matcher.find()) {
			// Placeholders beyond the supplied args become empty, so format("/a/{x}/{y}", 5) gives
			// /a/5/.
			Object arg = (args != null && index < args.length) ? args[index] : null;
			index++;
			matcher.appendReplacement(sb, Matcher.quoteReplacement(arg == null ? "" : encode(String.valueOf(arg))));
		}
		matcher.appendTail(sb);
		return sb.toString();
	}

	private static String encode(String value) {
		if (value == null) {
			return "";
		}
		try {
			return URLEncoder.encode(value, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}
}
