package com.belvilor.android.framework.lib;

/**
 * 异步请求的回调，在主线程执行
 */
public abstract class RequestListener {

	/**
	 * @param statusCode http状态码，网络异常时为0
	 * @param response   响应内容，网络异常时为null
	 */
	public abstract void onComplete(int statusCode, String response);
}
