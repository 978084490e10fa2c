/*
 * Carries one request's fixed settings together with the response fields that RequestTask fills
 * and processResponse may adjust; passing the same object to retry sends the request again.
 */
package com.quanenix.library.http;

/**
 * 一次请求及其响应。processResponse 可以修改它；retry 用它再次发送同一请求。
 */
public final class HttpResult {

	public String url;
	/**
	 * Stays 0 when a network error prevents a response code from being read.
	 */
	public int statusCode;
	public String body;
	public String message;
	public boolean success;
	/** 为 true 时结果被丢弃，等待 retry */
	public boolean retrying;
	/** 本请求已重试的次数，从 0 开始 */
	public int retryCount;

	// 重新发送所需的内容
	final String method;
	final String content;
	final String contentType;
	final Class<?> classOfT;
	/** 发出时的加载类型，重试时不变 */
	final int loadType;

	HttpResult(String url, String method, String content, String contentType, Class<?> classOfT, int loadType) {
		this.url = url;
		this.method = method;
		this.content = content;
		this.contentType = contentType;
		this.classOfT = classOfT;
		this.loadType = loadType;
	}
}
