package com.belvilor.android.vertical_zhongchao.ui.extendviews;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.belvilor.android.framework.store.model.Video;
import com.belvilor.android.vertical_zhongchao.R;
import com.belvilor.android.vertical_zhongchao.ui.widget.ScrollOverListView;

import unnamed.AutoPlayHandler;
import unnamed.PreviewProgressListener;

/**
 * 可下拉刷新、加载更多的卡片列表，可在可见的视频卡片上自动播放预览倒计时
 */
public class AutoPlayListView extends ScrollOverListView {

	/** 预览时长（秒） */
	private static final int PREVIEW_SECONDS = 15;

	private int playPosition = -1;
	private Video currentVideo;
	private String playedWid;
	private boolean appInstalled;
	private Handler countdownHandler = new AutoPlayHandler(this);

	public static VideoCtrlAttribute getCtrlAttribute(AutoPlayListView view, int position) {
		View child = view.getChildAt(position - view.getFirstVisiblePosition());
		return child == null ? null : (VideoCtrlAttribute) child.findViewById(R.id.v_ctrl_attr);
	}

	public static int getPlayPosition(AutoPlayListView view) {
		return view.playPosition;
	}

	public static Handler getCountdownHandler(AutoPlayListView view) {
		return view.countdownHandler;
	}

	public static Video getCurrentVideo(AutoPlayListView view) {
		return view.currentVideo;
	}

	public static boolean isAppInstalled(AutoPlayListView view) {
		return view.appInstalled;
	}

	public AutoPlayListView(Context context) {
		super(context);
	}

	public AutoPlayListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * 在第一个可见、未看过的视频卡片上开始预览倒计时
	 */
	public void startAutoPlay() {
		stopCurrentVideo();
		for (int position = getFirstVisiblePosition(); position <= getLastVisiblePosition(); position++) {
			Object item = getItemAtPosition(position);
			VideoCtrlAttribute attribute = getCtrlAttribute(this, position);
			if (item instanceof Video && attribute != null && !((Video) item).wid.equals(playedWid)) {
				playPosition = position;
				currentVideo = (Video) item;
				attribute.showPreview();
				PreVideoView preview = new PreVideoView(getContext());
				((ViewGroup) attribute.findViewById(R.id.v_video_container)).addView(preview);
				preview.startPreview(currentVideo, new PreviewProgressListener(this, attribute));
				countdownHandler.obtainMessage(0, PREVIEW_SECONDS).sendToTarget();
				return;
			}
		}
	}

	public void stopAutoPlay() {
		stopCurrentVideo();
	}

	/**
	 * 停止当前预览
	 */
	public void stopCurrentVideo() {
		countdownHandler.removeMessages(0);
		VideoCtrlAttribute attribute = getCtrlAttribute(this, playPosition);
		if (attribute != null) {
			attribute.stopPreview();
			attribute.resetState();
		}
		playPosition = -1;
		currentVideo = null;
	}

	/**
	 * 记录已点开播放的视频，不再自动预览
	 */
	public void setPlayedWid(String wid) {
		playedWid = wid;
	}

	/**
	 * 广告关闭后停止预览
	 */
	public void onAdClosed() {
		stopCurrentVideo();
	}
}
