package com.belvilor.android.vertical_zhongchao.ui.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvilor.android.framework.utils.ImageUtil;
import com.belvilor.android.vertical_zhongchao.R;
import com.belvilor.android.vertical_zhongchao.ui.BaseActivity;
import com.belvilor.android.vertical_zhongchao.ui.BlutoothShareActivity;
import com.belvilor.android.vertical_zhongchao.ui.FeedbackCenterActivity;
import com.belvilor.android.vertical_zhongchao.ui.HistoryActivity;
import com.belvilor.android.vertical_zhongchao.ui.KeptPlaylistActivity;
import com.belvilor.android.vertical_zhongchao.ui.KeptVideoActivity;
import com.belvilor.android.vertical_zhongchao.ui.LoginActivity;
import com.belvilor.android.vertical_zhongchao.ui.SetUserInfoActivity;
import com.belvilor.android.vertical_zhongchao.ui.SettingsActivity;

import unnamed.InviteNavigator;
import unnamed.LoginManager;
import unnamed.MeMenuIconLoadListener;
import unnamed.UserInfo;

/**
 * "我的"页：登录/编辑资料，已收藏视频、节目单、观看历史、分享、邀请好友、反馈、设置
 */
public class MeFragment extends BaseFragment implements View.OnClickListener {

	private ImageView loginImage;
	private TextView loginView;
	public TextView videoView;
	public TextView playlistView;
	public TextView historyView;
	public TextView shareView;
	public TextView inviteView;
	public TextView feedbackView;
	public TextView settingsView;

	public static Activity getHostActivity(MeFragment fragment) {
		return fragment.getActivity();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.include_popup_menu, container, false);
		root.findViewById(R.id.rlayout_user_avator).setOnClickListener(this);
		loginImage = (ImageView) root.findViewById(R.id.img_login);
		loginView = (TextView) root.findViewById(R.id.tv_name);
		videoView = bindMenu(root, R.id.v_keeped);
		playlistView = bindMenu(root, R.id.v_playlist);
		historyView = bindMenu(root, R.id.v_history);
		shareView = bindMenu(root, R.id.v_share);
		inviteView = bindMenu(root, R.id.v_invite);
		feedbackView = bindMenu(root, R.id.v_feedback);
		settingsView = bindMenu(root, R.id.v_setting);
		// 图标已缓存时立即回调，菜单项都绑定后再加载
		for (int icon : new int[] {R.drawable.ic_menu_video, R.drawable.ic_menu_playlist, R.drawable.ic_menu_history,
				R.drawable.ic_menu_share, R.drawable.ic_menu_invite, R.drawable.ic_menu_feedback, R.drawable.ic_menu_settings}) {
			ImageUtil.loadImage(icon, new MeMenuIconLoadListener(this, null));
		}
		return root;
	}

	/**
	 * 登录后显示昵称和头像，未登录显示“登录”和默认图
	 */
	@Override
	public void onResume() {
		super.onResume();
		UserInfo user = LoginManager.getUserInfo();
		loginView.setText(user == null ? getString(R.string.menu_login) : user.nickname);
		ImageUtil.loadImage(user == null ? null : user.avatarUrl, loginImage);
	}

	private TextView bindMenu(View root, int viewId) {
		TextView view = (TextView) root.findViewById(viewId);
		view.setOnClickListener(this);
		return view;
	}

	@Override
	public void onClick(View v) {
		BaseActivity activity = (BaseActivity) getActivity();
		if (v == videoView) {
			KeptVideoActivity.start(activity, activity.getRefer());
		} else if (v == playlistView) {
			KeptPlaylistActivity.start(activity, activity.getRefer());
		} else if (v == historyView) {
			HistoryActivity.start(activity);
		} else if (v == shareView) {
			BlutoothShareActivity.start(activity);
		} else if (v == inviteView) {
			InviteNavigator.openInvitePage(activity);
		} else if (v == feedbackView) {
			FeedbackCenterActivity.start(activity);
		} else if (v == settingsView) {
			SettingsActivity.start(activity);
		} else if (LoginManager.isLoggedIn()) {
			SetUserInfoActivity.start(activity);
		} else {
			LoginActivity.start(activity);
		}
	}
}
