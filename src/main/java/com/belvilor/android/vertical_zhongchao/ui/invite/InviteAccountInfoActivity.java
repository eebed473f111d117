package com.belvilor.android.vertical_zhongchao.ui.invite;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.belvilor.android.framework.net.HttpRequester;
import com.belvilor.android.framework.utils.DeviceUtil;
import com.belvilor.android.vertical_zhongchao.R;
import com.belvilor.android.vertical_zhongchao.ui.BaseActivity;

import java.util.HashMap;
import java.util.Map;

import unnamed.TopicWithVideoPoster;

/**
 * 兑换账号：姓名和手机号
 */
public class InviteAccountInfoActivity extends BaseActivity implements View.OnClickListener {

	private TextView nameView;
	private TextView phoneView;

	public static void start(Context context) {
		context.startActivity(new Intent(context, InviteAccountInfoActivity.class));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layer_invite_pay_info);
		titleBar.titleView.setText("兑换账号");
		nameView = (TextView) findViewById(R.id.tv_pay_name);
		phoneView = (TextView) findViewById(R.id.tv_pay_phone);
		findViewById(R.id.btn_submit).setOnClickListener(this);
	}

	@Override
	public String getRefer() {
		return "pinvite_account";
	}

	@Override
	public void onClick(View v) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("sid", DeviceUtil.getMacAddress());
		params.put("name", nameView.getText().toString().trim());
		params.put("phone", phoneView.getText().toString().trim());
		HttpRequester requester = new HttpRequester();
		requester.setParams(params);
		new Thread(new TopicWithVideoPoster(this, requester)).start();
		finish();
	}
}
