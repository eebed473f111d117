package com.belvilor.android.vertical_zhongchao.ui;

import android.content.Context;
import android.content.Intent;

import com.belvilor.android.framework.store.model.Message;

/**
 * 百度贴吧分享页
 */
public class TieBaWebviewActivity extends CommonWebviewActivity {

	public static void startWithMessage(Context context, Message message) {
		Intent intent = new Intent(context, TieBaWebviewActivity.class);
		intent.putExtra("extra_message", message);
		context.startActivity(intent);
	}

	@Override
	public String getRefer() {
		return "ptbwv";
	}
}
