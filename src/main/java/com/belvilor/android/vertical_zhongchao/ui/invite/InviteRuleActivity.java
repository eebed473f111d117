package com.belvilor.android.vertical_zhongchao.ui.invite;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.belvilor.android.vertical_zhongchao.R;
import com.belvilor.android.vertical_zhongchao.ui.BaseActivity;

/**
 * 邀请规则：去邀请好友，或输入好友的邀请码
 */
public class InviteRuleActivity extends BaseActivity implements View.OnClickListener {

	public static void start(Context context) {
		context.startActivity(new Intent(context, InviteRuleActivity.class));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layer_invite_rule);
		titleBar.titleView.setText(R.string.invite_title);
		findViewById(R.id.btn_invite).setOnClickListener(this);
		findViewById(R.id.btn_invite_commit).setOnClickListener(this);
	}

	@Override
	public String getRefer() {
		return "pinvite_rule";
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_invite) {
			InviteSummaryActivity.start(this);
		} else {
			InviteAcceptCodeActivity.start(this);
		}
		finish();
	}
}
