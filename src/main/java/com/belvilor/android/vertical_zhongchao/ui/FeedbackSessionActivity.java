package com.belvilor.android.vertical_zhongchao.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.belvilor.android.framework.ServiceManager;
import com.belvilor.android.framework.net.HttpRequester;
import com.belvilor.android.framework.store.model.FbMessageSession;
import com.belvilor.android.framework.utils.CommonUtil;
import com.belvilor.android.framework.utils.StringUtil;
import com.belvilor.android.vertical_zhongchao.R;
import com.belvilor.android.vertical_zhongchao.ui.extendviews.LoadStatusView;

import java.util.HashMap;
import java.util.Map;

import unnamed.ApiParamBuilder;
import unnamed.ApiUrls;
import unnamed.AppConstants;
import unnamed.FbHistoryAdapter;
import unnamed.FeedbackSender;
import unnamed.FeedbackSessionLoadListener;
import unnamed.FeedbackSessionSendListener;
import unnamed.LoadState;

/**
 * 反馈会话：一次反馈的往来消息，底部回复框继续反馈
 */
public class FeedbackSessionActivity extends BaseActivity implements View.OnClickListener {

	private FbMessageSession message;
	private ListView listView;
	private LoadStatusView loadStatusView;
	private FbHistoryAdapter messageAdapter;
	private EditText inputEdit;
	private boolean submitting;

	public static void start(Activity activity, FbMessageSession session) {
		Intent intent = new Intent(activity, FeedbackSessionActivity.class);
		intent.putExtra(AppConstants.EXTRA_MESSAGE, session);
		activity.startActivity(intent);
	}

	public static void setSubmitting(FeedbackSessionActivity activity, boolean submitting) {
		activity.submitting = submitting;
	}

	public static FbMessageSession getMessage(FeedbackSessionActivity activity) {
		return activity.message;
	}

	public static EditText getInputEdit(FeedbackSessionActivity activity) {
		return activity.inputEdit;
	}

	public static void onRequestFinished(FeedbackSessionActivity activity) {
		activity.loadStatusView.setStatus(LoadState.STATUS_COMPLETION, activity.getRefer());
	}

	public static LoadStatusView getLoadStatusView(FeedbackSessionActivity activity) {
		return activity.loadStatusView;
	}

	public static FbHistoryAdapter getMessageAdapter(FeedbackSessionActivity activity) {
		return activity.messageAdapter;
	}

	public static ListView getListView(FeedbackSessionActivity activity) {
		return activity.listView;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layer_feedback_session);
		message = (FbMessageSession) getIntent().getSerializableExtra(AppConstants.EXTRA_MESSAGE);
		titleBar.titleView.setText(message.title);
		titleBar.setNaviViewHide();
		listView = (ListView) findViewById(R.id.lv_fb_reply_list);
		loadStatusView = (LoadStatusView) findViewById(R.id.lsv_load_session);
		inputEdit = (EditText) findViewById(R.id.et_fb_reply_content);
		findViewById(R.id.btn_fb_send).setOnClickListener(this);
		messageAdapter = new FbHistoryAdapter(this, message);
		listView.setAdapter(messageAdapter);
		loadMessages();
	}

	private void loadMessages() {
		loadStatusView.setStatus(LoadState.STATUS_LOADING, getRefer());
		ApiParamBuilder builder = new ApiParamBuilder();
		builder.addParam("sessId", message.sessId);
		builder.addParam("messageId", String.valueOf(message.messageId));
		String url = ApiUrls.buildUrl(builder.getParams(), ApiUrls.FEEDBACK_USER_MSG_URL);
		ServiceManager.getNetworkService().get(url, new FeedbackSessionLoadListener(this));
	}

	@Override
	public void onClick(View v) {
		if (submitting) {
			return;
		}
		String info = inputEdit.getText().toString().trim();
		if (StringUtil.isNull(info)) {
			CommonUtil.showToast(this, "请填写回复内容", Toast.LENGTH_SHORT);
			return;
		}
		submitting = true;
		Map<String, String> params = new HashMap<String, String>();
		params.put("info", info);
		params.put("pageSource", getRefer());
		params.put("sessId", message.sessId);
		params.put("messageId", String.valueOf(message.messageId));
		FeedbackSender.putClientInfo(params);
		HttpRequester requester = new HttpRequester();
		requester.setParams(params);
		ServiceManager.getNetworkService().post(ApiUrls.FEEDBACK_SEND_URL, new FeedbackSessionSendListener(this, info), requester);
	}

	@Override
	public String getRefer() {
		return "pfsession";
	}
}
