package com.belvilor.android.framework.net;

/**
 * POST请求：参数以表单提交
 */
public abstract class PostRequest extends GetRequest {

	@Override
	protected boolean isPost() {
		return true;
	}
}
