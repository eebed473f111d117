package com.belvilor.android.vertical_zhongchao.ui.invite;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.belvilor.android.vertical_zhongchao.R;
import com.belvilor.android.vertical_zhongchao.ui.BaseActivity;

import unnamed.InviteAcceptCodeRequest;

/**
 * 输入好友的邀请码
 */
public class InviteAcceptCodeActivity extends BaseActivity implements View.OnClickListener {

	private EditText codeView;
	private InviteAcceptCodeRequest request;

	public static void start(Context context) {
		context.startActivity(new Intent(context, InviteAcceptCodeActivity.class));
	}

	public static EditText codeInput(InviteAcceptCodeActivity activity) {
		return activity.codeView;
	}

	public static Context dialogContext(InviteAcceptCodeActivity activity) {
		return activity;
	}

	public static Activity showCheckActivity(InviteAcceptCodeActivity activity) {
		return activity;
	}

	public static Activity dismissCheckActivity(InviteAcceptCodeActivity activity) {
		return activity;
	}

	public static Context errorToastContext(InviteAcceptCodeActivity activity) {
		return activity;
	}

	public static Context usedToastContext(InviteAcceptCodeActivity activity) {
		return activity;
	}

	public static Context invalidToastContext(InviteAcceptCodeActivity activity) {
		return activity;
	}

	public static Context launchContext(InviteAcceptCodeActivity activity) {
		return activity;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layer_invite_accept_code);
		titleBar.titleView.setText(R.string.invite_title);
		codeView = (EditText) findViewById(R.id.et_code);
		findViewById(R.id.btn_commit).setOnClickListener(this);
	}

	@Override
	public String getRefer() {
		return "pinvite_code";
	}

	@Override
	public void onClick(View v) {
		if (request == null || InviteAcceptCodeRequest.getFinished(request) == 1) {
			request = new InviteAcceptCodeRequest(this, null);
			request.start();
		}
	}
}
