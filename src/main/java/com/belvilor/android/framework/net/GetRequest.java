package com.belvilor.android.framework.net;

import com.belvilor.android.framework.ServiceManager;
import com.belvilor.android.framework.lib.RequestListener;

/**
 * GET请求：子类给出地址和参数，start()后在后台执行，结果回调在主线程
 */
public abstract class GetRequest {

	/**
	 * 请求地址
	 */
	protected abstract String generalUrl();

	/**
	 * 请求参数和请求头
	 */
	protected HttpRequester generalRequestParams() {
		return null;
	}

	protected void onPreExecute() {
	}

	/**
	 * @param status 状态码，网络异常时为0
	 * @param body   响应内容，网络异常时为null
	 */
	protected abstract void onPostExecute(int status, String body);

	protected boolean isPost() {
		return false;
	}

	public void start() {
		onPreExecute();
		ServiceManager.getNetworkService().execute(isPost(), generalUrl(), generalRequestParams(), new RequestListener() {
			@Override
			public void onComplete(int statusCode, String response) {
				onPostExecute(statusCode, response);
			}
		});
	}
}
