package com.belvilor.android.vertical_zhongchao.ui.invite;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.belvilor.android.framework.Config;
import com.belvilor.android.framework.net.HttpRequester;
import com.belvilor.android.framework.utils.CommonUtil;
import com.belvilor.android.framework.utils.DeviceUtil;
import com.belvilor.android.vertical_zhongchao.R;
import com.belvilor.android.vertical_zhongchao.ui.BaseActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ActivityResultDispatcher;
import unnamed.ImageShareHelper;
import unnamed.InviteCodeManager;
import unnamed.InviteShareReceiver;
import unnamed.SendInviteTask;
import unnamed.TopicAggregate;
import unnamed.WeChatShare;

/**
 * 发送邀请：把邀请码通过微信、QQ或微博发给好友
 */
public class InviteShareActivity extends BaseActivity implements View.OnClickListener {

	public static final int INVITE_WX = 0;
	public static final int INVITE_QQ = 1;
	public static final int INVITE_SN = 2;
	private static final String[] INVITE_NAMES = {"微信", "QQ", "微博"};
	private static final String INVITE_URL = "http://videoapp.example/appinfo.php?appname=" + Config.CLIENT_TAG + "&appfrom=invite";

	private TopicAggregate category;
	private String code;
	private TextView codeView;
	private TextView remainView;
	private InviteShareReceiver receiver;

	public static void start(Context context, TopicAggregate category) {
		context.startActivity(new Intent(context, InviteShareActivity.class).putExtra("category", category));
	}

	public static Context getDialogContext(InviteShareActivity activity) {
		return activity;
	}

	public static Activity getShowingActivity(InviteShareActivity activity) {
		return activity;
	}

	public static Activity getDismissingActivity(InviteShareActivity activity) {
		return activity;
	}

	public static Context getToastContext(InviteShareActivity activity) {
		return activity;
	}

	public static String getDialogMessage(InviteShareActivity activity, int inviteType) {
		return "正在唤起" + INVITE_NAMES[inviteType];
	}

	/**
	 * 邀请已记录，通过所选方式发给好友
	 */
	public static void onInviteSent(InviteShareActivity activity, int inviteType) {
		String title = activity.getString(R.string.invite_title);
		String content = activity.getString(R.string.invite_content, activity.code);
		if (inviteType == INVITE_WX) {
			WeChatShare.shareWebPage(title, BitmapFactory.decodeResource(activity.getResources(), R.drawable.app_icon), content, INVITE_URL, false);
		} else if (inviteType == INVITE_QQ) {
			ImageShareHelper.getInstance().shareToQQ(activity, title, content, null, INVITE_URL);
		} else {
			ActivityResultDispatcher.getInstance().shareToWeibo(activity, content + INVITE_URL);
		}
		activity.showCode();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layer_invite_share);
		titleBar.titleView.setText(R.string.invite_title);
		category = (TopicAggregate) getIntent().getSerializableExtra("category");
		((TextView) findViewById(R.id.label)).setText(category.title);
		codeView = (TextView) findViewById(R.id.tv_code);
		remainView = (TextView) findViewById(R.id.tv_remain_code);
		findViewById(R.id.tv_wx_invite).setOnClickListener(this);
		findViewById(R.id.tv_qq_invite).setOnClickListener(this);
		findViewById(R.id.tv_sn_invite).setOnClickListener(this);
		findViewById(R.id.btn_rule).setOnClickListener(this);
		receiver = new InviteShareReceiver(this, null);
		registerReceiver(receiver, new IntentFilter("action_share_success"));
		showCode();
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(receiver);
		super.onDestroy();
	}

	@Override
	public String getRefer() {
		return "pinvite_share";
	}

	private void showCode() {
		List<String> codes = InviteCodeManager.getCodes();
		code = codes.isEmpty() ? null : codes.get(0);
		codeView.setText(code);
		remainView.setText(getString(R.string.invite_remain_code, codes.size()));
	}

	@Override
	public void onClick(View v) {
		int inviteType;
		switch (v.getId()) {
		case R.id.tv_wx_invite:
			inviteType = INVITE_WX;
			break;
		case R.id.tv_qq_invite:
			inviteType = INVITE_QQ;
			break;
		case R.id.tv_sn_invite:
			inviteType = INVITE_SN;
			break;
		default:
			InviteRuleActivity.start(this);
			return;
		}
		if (code == null) {
			CommonUtil.showToast(this, getString(R.string.invite_remain_code, 0), Toast.LENGTH_SHORT);
			return;
		}
		Map<String, String> params = new HashMap<String, String>();
		params.put("sid", DeviceUtil.getMacAddress());
		params.put("code", code);
		params.put("type", String.valueOf(inviteType));
		params.put("aggKey", category.aggKey);
		HttpRequester requester = new HttpRequester();
		requester.setParams(params);
		new SendInviteTask(this, inviteType, requester).execute(new Void[0]);
	}
}
