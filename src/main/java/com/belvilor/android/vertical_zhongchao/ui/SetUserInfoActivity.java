package com.belvilor.android.vertical_zhongchao.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.belvilor.android.framework.ServiceManager;
import com.belvilor.android.framework.net.HttpRequester;
import com.belvilor.android.framework.utils.CommonUtil;
import com.belvilor.android.framework.utils.DeviceUtil;
import com.belvilor.android.framework.utils.ImageUtil;
import com.belvilor.android.framework.utils.StringUtil;
import com.belvilor.android.vertical_zhongchao.R;

import java.util.HashMap;
import java.util.Map;

import unnamed.ApiUrls;
import unnamed.AuthType;
import unnamed.AvatarType;
import unnamed.AvatarTypeClickListener;
import unnamed.LoginManager;
import unnamed.SetUserInfoCallback;
import unnamed.UserInfo;

/**
 * 编辑资料：五种头像(男、女、老人、小孩、第三方头像)和昵称
 */
public class SetUserInfoActivity extends BaseActivity implements View.OnClickListener {

	private static final int[] AVATAR_ITEMS = {R.id.rlayout_men_avatar, R.id.rlayout_women_avatar, R.id.rlayout_aged_avatar,
			R.id.rlayout_child_avatar, R.id.rlayout_sns_avator};
	private static final int[] AVATAR_IMAGES = {R.id.img_men_avatar, R.id.img_women_avatar, R.id.img_aged_avatar,
			R.id.img_child_avatar, R.id.img_sns_avatar};

	private UserInfo userInfo;
	private UserInfo account;
	private AvatarType avatarType;
	private View avatarBackground;
	private ImageView avatarView;
	private EditText nicknameView;

	public static void start(Activity activity) {
		activity.startActivity(new Intent(activity, SetUserInfoActivity.class));
	}

	public static void resetAvatars(SetUserInfoActivity activity) {
		for (int id : AVATAR_ITEMS) {
			activity.findViewById(id).setSelected(false);
		}
	}

	public static void selectAvatar(SetUserInfoActivity activity, AvatarType type) {
		activity.avatarType = type;
		activity.findViewById(AVATAR_ITEMS[type.ordinal()]).setSelected(true);
		ImageUtil.loadImage(activity.getAvatarUrl(type), activity.avatarView);
	}

	public static View getAvatarBackground(SetUserInfoActivity activity) {
		return activity.avatarBackground;
	}

	public static AvatarType getAvatarType(SetUserInfoActivity activity) {
		return activity.avatarType;
	}

	public static UserInfo getUserInfo(SetUserInfoActivity activity) {
		return activity.userInfo;
	}

	public static UserInfo getAccount(SetUserInfoActivity activity) {
		return activity.account;
	}

	public static void saveAccount(SetUserInfoActivity activity, UserInfo account) {
		LoginManager.saveUserInfo(account);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layer_set_user_info);
		userInfo = LoginManager.getUserInfo();
		titleBar.titleView.setText("编辑资料");
		titleBar.actionButton.setVisibility(View.VISIBLE);
		titleBar.actionButton.setText(R.string.app_sure);
		titleBar.actionButton.setOnClickListener(this);
		avatarBackground = findViewById(R.id.rlayout_user_avatar);
		avatarView = (ImageView) findViewById(R.id.img_user_avatar);
		nicknameView = (EditText) findViewById(R.id.et_user_nickName);
		nicknameView.setText(userInfo.nickname);
		findViewById(R.id.tv_logout).setOnClickListener(this);
		AvatarTypeClickListener listener = new AvatarTypeClickListener(this);
		for (int i = 0; i < AVATAR_ITEMS.length; i++) {
			findViewById(AVATAR_ITEMS[i]).setOnClickListener(listener);
			ImageUtil.loadImage(getAvatarUrl(AvatarType.values()[i]), (ImageView) findViewById(AVATAR_IMAGES[i]));
		}
		avatarBackground.setBackgroundColor(getResources().getColor(userInfo.getAvatarColor()));
		selectAvatar(this, userInfo.getAvatarType());
	}

	@Override
	public String getRefer() {
		return "puser_info";
	}

	private String getAvatarUrl(AvatarType type) {
		switch (type) {
		case MEN:
			return UserInfo.DEFAULT_MEN_AVATAR;
		case WOMEN:
			return UserInfo.DEFAULT_WOMEN_AVATAR;
		case AGED:
			return UserInfo.DEFAULT_AGED_AVATAR;
		case CHILD:
			return UserInfo.DEFAULT_CHILD_AVATAR;
		default:
			return StringUtil.isNull(userInfo.getAvatar()) ? userInfo.avatarUrl : userInfo.getAvatar();
		}
	}

	/**
	 * 退出登录：第三方账号清除授权，再清除保存的登录用户
	 */
	private void logout() {
		if ("sina".equals(userInfo.snsType)) {
			new LoginManager().logout(this, AuthType.SINA_AUTH);
		} else if ("qq".equals(userInfo.snsType)) {
			new LoginManager().logout(this, AuthType.QQ_AUTH);
		} else if ("weixin".equals(userInfo.snsType)) {
			new LoginManager().logout(this, AuthType.WX_AUTH);
		}
		LoginManager.clearUserInfo();
		finish();
	}

	/**
	 * 保存昵称和头像
	 */
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.tv_logout) {
			logout();
			return;
		}
		String nickname = nicknameView.getText().toString().trim();
		if (StringUtil.isNull(nickname)) {
			CommonUtil.showToast(this, nicknameView.getHint().toString(), Toast.LENGTH_SHORT);
			return;
		}
		account = new UserInfo();
		account.uid = userInfo.uid;
		account.avatar = userInfo.avatar;
		account.avatarUrl = getAvatarUrl(avatarType);
		account.nickname = nickname;
		account.snsType = userInfo.snsType;
		Map<String, String> params = new HashMap<String, String>();
		params.put("uid", userInfo.uid);
		params.put("sid", DeviceUtil.getMacAddress());
		params.put("nickname", nickname);
		params.put("avatarUrl", account.avatarUrl);
		HttpRequester requester = new HttpRequester();
		requester.setParams(params);
		ProgressDialog dialog = ProgressDialog.show(this, null, getString(R.string.app_sure));
		ServiceManager.getNetworkService().post(ApiUrls.USER_UPDATE_INFO_URL, new SetUserInfoCallback(this, dialog, nickname), requester);
	}
}
