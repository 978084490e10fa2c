package com.quanenix.library.http;

/**
 * HttpRequester 的结果监听，在主线程回调
 */
public interface DataCallback {

	/**
	 * @param data 按 classOfT 解析后的数据
	 * @param statusCode HTTP 状态码
	 * @param loadType 请求发出时 setLoadType 设置的值
	 */
	void onSuccess(Object data, int statusCode, int loadType);

	void onFailure(String message, int statusCode, int loadType);
}
