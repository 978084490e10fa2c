package com.quanenix.library.callback;

/**
 * 界面的数据回调：HttpApi 通过 ForwardingCallback 把请求结果交给它
 */
public interface DataCallback {

	/**
	 * @param data 解析后的数据
	 * @param statusCode HTTP 状态码
	 * @param loadType 请求时设置的加载类型（setLoadType 的值）
	 */
	void onDataLoaded(Object data, int statusCode, int loadType);

	void onError(String message, int statusCode, int loadType);
}
