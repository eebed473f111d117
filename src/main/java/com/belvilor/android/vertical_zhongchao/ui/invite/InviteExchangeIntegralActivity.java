package com.belvilor.android.vertical_zhongchao.ui.invite;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.belvilor.android.vertical_zhongchao.R;
import com.belvilor.android.vertical_zhongchao.ui.BaseActivity;

import unnamed.ApiParamBuilder;
import unnamed.ExchangeIntegralRequest;
import unnamed.PayInfoTask;

/**
 * 积分兑换：当前积分和兑换账号，输入要兑换的积分
 */
public class InviteExchangeIntegralActivity extends BaseActivity implements View.OnClickListener {

	private TextView integralView;
	private TextView infoView;
	private ExchangeIntegralRequest request;

	public static void start(Context context) {
		context.startActivity(new Intent(context, InviteExchangeIntegralActivity.class));
	}

	public static TextView getIntegralView(InviteExchangeIntegralActivity activity) {
		return activity.integralView;
	}

	public static TextView getInfoView(InviteExchangeIntegralActivity activity) {
		return activity.infoView;
	}

	public static Context getDialogContext(InviteExchangeIntegralActivity activity) {
		return activity;
	}

	public static Activity getShowingActivity(InviteExchangeIntegralActivity activity) {
		return activity;
	}

	public static Activity getDismissingActivity(InviteExchangeIntegralActivity activity) {
		return activity;
	}

	public static Context getToastContext(InviteExchangeIntegralActivity activity) {
		return activity;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layer_invite_itegral_get);
		titleBar.titleView.setText(R.string.invite_get_integral);
		integralView = (TextView) findViewById(R.id.tv_integral);
		infoView = (TextView) findViewById(R.id.tv_pay_account);
		infoView.setOnClickListener(this);
		findViewById(R.id.btn_submit).setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		new PayInfoTask(this, new ApiParamBuilder()).execute(new Void[0]);
	}

	@Override
	public String getRefer() {
		return "pinvite_exchange";
	}

	@Override
	public void onClick(View v) {
		if (v == infoView) {
			InviteAccountInfoActivity.start(this);
		} else if (request == null || request.state == 1) {
			request = new ExchangeIntegralRequest(this, null);
			request.start();
		}
	}
}
