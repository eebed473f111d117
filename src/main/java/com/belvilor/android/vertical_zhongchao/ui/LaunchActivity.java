package com.belvilor.android.vertical_zhongchao.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.belvilor.android.framework.Config;
import com.belvilor.android.framework.utils.PrefsUtil;
import com.belvilor.android.vertical_zhongchao.R;

import unnamed.LaunchHandler;
import unnamed.LaunchInitRunnable;
import unnamed.TopicLikeRunnable;

/**
 * 启动页：初始化（同步关注、关注默认话题、统计启动次数），闪屏后首次进入引导页，否则进入首页
 */
public class LaunchActivity extends BaseActivity {

	/** 闪屏时长 */
	private static final long SPLASH_TIME = 2000;

	private boolean jumpPending;

	public static void start2(Context context) {
		context.startActivity(new Intent(context, LaunchActivity.class));
	}

	public static void startWithRefer(Context context, String refer) {
		Intent intent = new Intent(context, LaunchActivity.class);
		intent.putExtra("refer", refer);
		context.startActivity(intent);
	}

	public static void onSplashDone(LaunchActivity activity) {
		activity.jump();
	}

	public static boolean isJumpPending(LaunchActivity activity) {
		return activity.jumpPending;
	}

	public static void setJumpPending(LaunchActivity activity, boolean pending) {
		activity.jumpPending = pending;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layer_init);
		PrefsUtil.saveLongPrefs("flag_latest_launch_date", System.currentTimeMillis());
		new Thread(new LaunchInitRunnable(this)).start();
		if (!PrefsUtil.getBooleanPrefs("has_topic_liked", false)) {
			new Thread(new TopicLikeRunnable(this, Config.DEFAULT_TOPICIDS.split(","))).start();
		}
		new LaunchHandler(this).sendEmptyMessageDelayed(0, SPLASH_TIME);
	}

	/** 首次启动进入引导页，否则进入首页，启动参数（通知、强推视频等）一并带过去 */
	private void jump() {
		if (isFinishing()) {
			return;
		}
		Intent intent = new Intent(this, PrefsUtil.getBooleanPrefs("flag_guide", false) ? MainActivity.class : GuideActivity.class);
		intent.putExtras(getIntent());
		startActivity(intent);
		finish();
	}

	@Override
	public String getRefer() {
		String refer = getIntent().getStringExtra("refer");
		return refer == null ? "plaunch" : refer;
	}
}
