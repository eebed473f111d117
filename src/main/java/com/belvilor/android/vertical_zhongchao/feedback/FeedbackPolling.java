package com.belvilor.android.vertical_zhongchao.feedback;

import android.content.Intent;

import com.belvilor.android.framework.Application;
import com.belvilor.android.framework.polling.IPolling;

import unnamed.AppConstants;
import unnamed.FetchCountListener;
import unnamed.FetchNewCountRequest;

/**
 * 反馈轮询：查询反馈的新回复数（顺带同步预置问题），有新回复时广播通知反馈中心刷新
 */
public class FeedbackPolling implements IPolling, FetchCountListener {

	@Override
	public void doPolling() {
		FetchNewCountRequest request = new FetchNewCountRequest();
		request.setListener(this);
		request.start();
	}

	@Override
	public void onFetchedInfo(int count) {
		Intent intent = new Intent(AppConstants.ACTION_FB_CENTER_POLLING);
		intent.putExtra(AppConstants.EXTRA_POLLING_MSG, count);
		Application.getInstance().sendBroadcast(intent);
	}
}
