package com.belvilor.android.vertical_zhongchao.ui;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.belvilor.android.framework.Config;
import com.belvilor.android.framework.net.HttpRequester;
import com.belvilor.android.framework.utils.CommonUtil;
import com.belvilor.android.framework.utils.DeviceUtil;
import com.belvilor.android.framework.utils.PrefsUtil;
import com.belvilor.android.framework.utils.StringUtil;
import com.belvilor.android.vertical_zhongchao.R;

import java.util.HashMap;
import java.util.Map;

import unnamed.CaptchaCountDownTimer;
import unnamed.LoginApi;
import unnamed.PhoneCodeListener;
import unnamed.PhoneLoginListener;

/**
 * 手机号登录：获取验证码(60秒后可重发)，提交验证码
 */
public class PhoneLoginActivity extends BaseActivity implements View.OnClickListener {

	private EditText phoneView;
	private EditText captchaView;
	private TextView captchaButton;
	private CaptchaCountDownTimer countDownTimer;

	public static void showTip(PhoneLoginActivity activity, String tip) {
		CommonUtil.showToast(activity, tip, Toast.LENGTH_LONG);
	}

	public static TextView getCaptchaButtonOf(PhoneLoginActivity activity) {
		return activity.captchaButton;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layer_phone_login);
		titleBar.titleView.setText(R.string.login_with_phone);
		phoneView = (EditText) findViewById(R.id.et_phone_number);
		captchaView = (EditText) findViewById(R.id.et_captcha);
		captchaButton = (TextView) findViewById(R.id.tv_get_captcha);
		captchaButton.setOnClickListener(this);
		findViewById(R.id.tv_login).setOnClickListener(this);
		findViewById(R.id.tv_login_other_way).setOnClickListener(this);
		countDownTimer = new CaptchaCountDownTimer(this, 60000, 1000);
	}

	@Override
	protected void onDestroy() {
		countDownTimer.cancel();
		super.onDestroy();
	}

	@Override
	public String getRefer() {
		return "pphone_login";
	}

	@Override
	public void onClick(View v) {
		String phone = phoneView.getText().toString().trim();
		switch (v.getId()) {
		case R.id.tv_get_captcha:
			if (checkPhone(phone)) {
				countDownTimer.start();
				LoginApi.requestCaptcha(buildRequester(phone, null), new PhoneCodeListener(this));
			}
			break;
		case R.id.tv_login:
			String captcha = captchaView.getText().toString().trim();
			if (!checkPhone(phone)) {
				break;
			}
			if (StringUtil.isNull(captcha)) {
				showTip(this, getString(R.string.login_captcha_empty));
				break;
			}
			ProgressDialog dialog = ProgressDialog.show(this, null, getString(R.string.login_ok));
			LoginApi.checkCode(buildRequester(phone, captcha), new PhoneLoginListener(this, dialog, phone));
			break;
		default:
			finish();
			break;
		}
	}

	private boolean checkPhone(String phone) {
		if (StringUtil.isNull(phone)) {
			showTip(this, getString(R.string.login_phone_empty));
			return false;
		}
		if (!phone.matches("1\\d{10}")) {
			showTip(this, getString(R.string.login_phone_illegal));
			return false;
		}
		return true;
	}

	private HttpRequester buildRequester(String phone, String captcha) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("uid", DeviceUtil.getUid());
		params.put("sid", DeviceUtil.getMacAddress());
		params.put("platform", Config.PLATFORM);
		params.put("appName", Config.CLIENT_TAG);
		params.put("profile", PrefsUtil.getProfile());
		params.put("mobileNo", phone);
		if (captcha != null) {
			params.put("captcha", captcha);
		}
		HttpRequester requester = new HttpRequester();
		requester.setParams(params);
		return requester;
	}
}
