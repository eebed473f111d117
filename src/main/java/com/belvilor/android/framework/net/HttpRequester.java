package com.belvilor.android.framework.net;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 请求的参数和请求头
 */
public class HttpRequester {

	private Map<String, String> params = new HashMap<String, String>();

	private final Map<String, String> headers = new LinkedHashMap<String, String>();

	public void setParams(Map<String, String> params) {
		this.params = params == null ? new HashMap<String, String>() : params;
	}

	public Map<String, String> getParams() {
		return params;
	}

	/**
	 * 添加请求头，值为空时忽略
	 */
	public void addRequestHeader(String name, String value) {
		if (value != null) {
			headers.put(name, value);
		}
	}

	public Map<String, String> getHeaders() {
		return headers;
	}
}
