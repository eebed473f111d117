package com.belvilor.android.vertical_zhongchao.ui.invite;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.belvilor.android.vertical_zhongchao.R;
import com.belvilor.android.vertical_zhongchao.ui.BaseActivity;

import unnamed.InviteCodeManager;
import unnamed.InviteSummaryResponse;
import unnamed.InviteSummaryTask;

/**
 * 邀请概况：邀请和接受的人数、获得的积分、剩余邀请码
 */
public class InviteSummaryActivity extends BaseActivity implements View.OnClickListener {

	private View progressView;
	private TextView inviteCountView;
	private TextView rewardCountView;
	private TextView tipView;
	private TextView codeCountView;

	public static void start(Context context) {
		context.startActivity(new Intent(context, InviteSummaryActivity.class));
	}

	public static void setLoading(InviteSummaryActivity activity, boolean loading) {
		activity.progressView.setVisibility(loading ? View.VISIBLE : View.GONE);
	}

	public static void showSummary(InviteSummaryActivity activity, InviteSummaryResponse response) {
		if (response == null || response.summary == null) {
			return;
		}
		activity.inviteCountView.setText(activity.getString(R.string.invite_accept_count, response.invitedCount, response.acceptedCount));
		activity.rewardCountView.setText(String.valueOf(response.summary.rewardCount));
		activity.tipView.setText(response.summary.description);
		activity.codeCountView.setText(activity.getString(R.string.invite_usable_code_count, InviteCodeManager.getCodeCount()));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layer_invite_summary);
		titleBar.titleView.setText(R.string.invite_title);
		progressView = findViewById(R.id.progress_bar);
		inviteCountView = (TextView) findViewById(R.id.tv_invite_count);
		rewardCountView = (TextView) findViewById(R.id.reward_count);
		tipView = (TextView) findViewById(R.id.integral_tip);
		codeCountView = (TextView) findViewById(R.id.tv_usable_integral);
		inviteCountView.setOnClickListener(this);
		findViewById(R.id.v_integral).setOnClickListener(this);
		findViewById(R.id.btn_get_integral).setOnClickListener(this);
		findViewById(R.id.btn_invite).setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		new InviteSummaryTask(this, null).execute(new Void[0]);
	}

	@Override
	public String getRefer() {
		return "pinvite_summary";
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_invite_count:
			InviteHistoryActivity.start(this);
			break;
		case R.id.v_integral:
			InviteIntegralActivity.start(this);
			break;
		case R.id.btn_get_integral:
			InviteExchangeIntegralActivity.start(this);
			break;
		default:
			InviteSelectTypeActivity.start(this);
			break;
		}
	}
}
