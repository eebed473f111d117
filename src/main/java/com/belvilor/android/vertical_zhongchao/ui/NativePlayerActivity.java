package com.belvilor.android.vertical_zhongchao.ui;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.belvilor.android.vertical_zhongchao.R;

import io.vov.vitamio.widget.MediaController;
import io.vov.vitamio.widget.VideoView;

import unnamed.CompletionListener;
import unnamed.ControllerVisibilityListener;
import unnamed.NativePlayerHandler;
import unnamed.SystemUiVisibilityListener;

/**
 * 本地视频播放器: 其他应用打开的视频文件(ACTION_VIEW video/*)全屏播放; 控制条隐藏时系统栏一起隐藏
 */
public class NativePlayerActivity extends BaseActivity {

	private static final int MSG_RELEASE_CONTROLLER = 1;
	private static final int MSG_PLAY_URI = 2;

	private Handler handler = new NativePlayerHandler(this);
	private VideoView videoView;
	private MediaController mediaController;
	private int lastSystemUiVisibility;

	public static VideoView getVideoView(NativePlayerActivity activity) {
		return activity.videoView;
	}

	public static MediaController getMediaController(NativePlayerActivity activity) {
		return activity.mediaController;
	}

	public static int getLastSystemUiVisibility(NativePlayerActivity activity) {
		return activity.lastSystemUiVisibility;
	}

	/** 控制条隐藏时隐藏系统栏, 显示时恢复 */
	public static void setControllerHidden(NativePlayerActivity activity, boolean hidden) {
		activity.lastSystemUiVisibility = hidden ? View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION : 0;
		activity.getWindow().getDecorView().setSystemUiVisibility(activity.lastSystemUiVisibility);
	}

	/** 用户唤出系统栏时一起显示控制条 */
	public static void onSystemUiShown(NativePlayerActivity activity) {
		activity.lastSystemUiVisibility = 0;
		activity.mediaController.show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layer_native_player);
		videoView = (VideoView) findViewById(R.id.video_view);
		mediaController = (MediaController) findViewById(R.id.video_controller);
		ControllerVisibilityListener visibilityListener = new ControllerVisibilityListener(this, (NativePlayerHandler) handler);
		mediaController.setOnShownListener(visibilityListener);
		mediaController.setOnHiddenListener(visibilityListener);
		videoView.setMediaController(mediaController);
		videoView.setOnCompletionListener(new CompletionListener(this, (NativePlayerHandler) handler));
		getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new SystemUiVisibilityListener(this));
		Uri uri = getIntent().getData();
		((TextView) findViewById(R.id.video_file_name)).setText(uri.getLastPathSegment());
		mediaController.setAlongShow(true);
		mediaController.show();
		handler.obtainMessage(MSG_PLAY_URI, uri).sendToTarget();
		handler.sendEmptyMessageDelayed(MSG_RELEASE_CONTROLLER, 3000);
		videoView.start();
	}

	@Override
	protected void onPause() {
		super.onPause();
		videoView.pause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		handler.removeCallbacksAndMessages(null);
		videoView.stopPlayback();
	}

	@Override
	public String getRefer() {
		return "pnplayer";
	}
}
