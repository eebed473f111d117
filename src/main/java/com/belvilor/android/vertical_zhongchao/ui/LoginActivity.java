package com.belvilor.android.vertical_zhongchao.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.belvilor.android.framework.utils.CommonUtil;
import com.belvilor.android.vertical_zhongchao.R;

import unnamed.AuthCallback;
import unnamed.AuthType;
import unnamed.AuthUserInfo;
import unnamed.LoginManager;

/**
 * 登录：QQ、微信、微博、手机号，或选出关注过的频道
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener, AuthCallback {

	private static final int REQUEST_LOGIN = 1;

	private LoginManager loginManager = new LoginManager();

	public static void start(Context context) {
		Intent intent = new Intent(context, LoginActivity.class);
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layer_login);
		titleBar.titleView.setText(R.string.menu_login);
		findViewById(R.id.tv_qq_login).setOnClickListener(this);
		findViewById(R.id.tv_wechat_login).setOnClickListener(this);
		findViewById(R.id.tv_weibo_login).setOnClickListener(this);
		findViewById(R.id.tv_phone_login).setOnClickListener(this);
		findViewById(R.id.include_topic_layout).setOnClickListener(this);
	}

	@Override
	public String getRefer() {
		return "plogin";
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_qq_login:
			loginManager.login(this, AuthType.QQ_AUTH, this);
			break;
		case R.id.tv_wechat_login:
			loginManager.login(this, AuthType.WX_AUTH, this);
			break;
		case R.id.tv_weibo_login:
			loginManager.login(this, AuthType.SINA_AUTH, this);
			break;
		case R.id.tv_phone_login:
			startActivityForResult(new Intent(this, PhoneLoginActivity.class), REQUEST_LOGIN);
			break;
		default:
			startActivityForResult(new Intent(this, LoginByTopicActivity.class), REQUEST_LOGIN);
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			onLoggedIn();
		}
	}

	@Override
	public void onSuccess(AuthUserInfo userInfo) {
		onLoggedIn();
	}

	@Override
	public void onFailure(String msg) {
		CommonUtil.showToast(this, msg, Toast.LENGTH_SHORT);
	}

	private void onLoggedIn() {
		setResult(RESULT_OK);
		finish();
	}
}
