/*
 * Runs one HttpResult on a BackgroundTask worker. It clears the previous response fields, then
 * opens an HttpURLConnection with the method, the copied headers and any body. Status, message and
 * body are stored back in the same object. onPostExecute hands that object and any caught
 * exception to HttpRequester.onResult on the main thread.
 */
package com.quanenix.library.http;

import com.quanenix.library.utils.BackgroundTask;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * 在后台线程用 HttpURLConnection 发送一个请求，结果回到主线程交给 HttpRequester
 */
final class RequestTask extends BackgroundTask<HttpResult, Void, HttpResult> {

	final HttpRequester requester;
	/** 发送时的请求头副本 */
	private final Map<String, String> headers;
	/** 网络异常，在后台线程写入，onPostExecute 中读取 */
	private Exception error;

	RequestTask(HttpRequester requester, Map<String, String> headers) {
		this.requester = requester;
		this.headers = headers;
	}

	@Override
	protected final HttpResult doInBackground(HttpResult... params) {
		HttpResult result = params[0];
		// Clearing first lets a retried HttpResult start clean instead of still showing the last
		// attempt's response.
		result.statusCode = 0;
		result.body = null;
		result.message = null;
		result.success = false;
		HttpURLConnection connection = null;
		try {
			connection = (HttpURLConnection) new URL(result.url).openConnection();
			connection.setConnectTimeout(15000);
			connection.setReadTimeout(30000);
			connection.setRequestMethod(result.method);
			for (Map.Entry<String, String> header : headers.entrySet()) {
				// A header without a value (no token yet) is not sent.
				if (header.getValue() != null) {
					connection.setRequestProperty(header.getKey(), header.getValue());
				}
			}
			if (result.content != null) {
				// Only a request with a body adds this Content-Type and switches the connection to
				// output mode.
				connection.setRequestProperty("Content-Type", result.contentType);
				connection.setDoOutput(true);
				OutputStream out = connection.getOutputStream();
				out.write(result.content.getBytes("UTF-8"));
				out.close();
			}
			result.statusCode = connection.getResponseCode();
			result.message = connection.getResponseMessage();
			// Status codes of 400 and above keep their body in the error stream, and
			// getInputStream would throw for them.
			result.body = read(result.statusCode < 400 ? connection.getInputStream() : connection.getErrorStream());
		} catch (Exception e) {
			// Network errors come back as a failure, never as a crash of the pool thread.
			error = e;
			// Some exceptions have a null message, so toString supplies at least the class name.
			result.message = e.getMessage() != null ? e.getMessage() : e.toString();
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
		return result;
	}

	@Override
	protected final void onPostExecute(HttpResult result) {
		requester.onResult(result, error);
	}

	private static String read(InputStream in) throws java.io.IOException {
		// getErrorStream can return null when there is no body, which is read here as an empty
		// string.
		if (in == null) {
			return "";
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int count;
		try {
			while ((count = in.read(buffer)) != -1) {
				out.write(buffer, 0, count);
			}
		} finally {
			in.close();
		}
		return new String(out.toByteArray(), "UTF-8");
	}
}
