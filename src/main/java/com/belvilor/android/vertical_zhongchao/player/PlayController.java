package com.belvilor.android.vertical_zhongchao.player;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvilor.android.vertical_zhongchao.R;

import io.vov.vitamio.utils.StringUtils;
import io.vov.vitamio.widget.VideoView;

import unnamed.GestureHandler;
import unnamed.HideViewHandler;
import unnamed.PlayGestureAdapter;
import unnamed.PlayHelper;

/**
 * 播放器外层: 包含播放界面, 处理手势(左右滑动快进快退, 左侧上下调亮度, 右侧上下调音量)
 */
public class PlayController extends RelativeLayout {
	private static final int MSG_HIDE_VOLUME = 3000;
	private static final int MSG_HIDE_POSITION = 3001;
	private static final int MSG_HIDE_BRIGHTNESS = 3002;

	private Activity activity;
	private PlayHelper playHelper;
	private AudioManager audioManager;
	private GestureHandler gestureHandler;
	private Handler hideHandler;
	private View positionView;
	private View backwardView;
	private View forwardView;
	private TextView dragTimeView;
	private View brightnessView;
	private TextView brightnessPercentView;
	private View volumeView;
	private TextView volumePercentView;
	private int maxVolume;
	private int startVolume;
	private float startBrightness;
	private long duration;
	private long seekStart;
	private long seekPosition;
	private boolean seeking;

	public PlayController(Context context, AttributeSet attrs) {
		super(context, attrs);
		activity = (Activity) context;
		LayoutInflater.from(context).inflate(R.layout.include_play_controller, this);
		positionView = findViewById(R.id.ll_timing);
		backwardView = findViewById(R.id.iv_drag_back);
		forwardView = findViewById(R.id.iv_drag_forward);
		dragTimeView = (TextView) findViewById(R.id.tv_drag_time);
		brightnessView = findViewById(R.id.ll_brightness);
		brightnessPercentView = (TextView) findViewById(R.id.tv_brightness_percent);
		volumeView = findViewById(R.id.ll_volume_center);
		volumePercentView = (TextView) findViewById(R.id.tv_volume_percent);
		audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		PlayGestureAdapter adapter = new PlayGestureAdapter(this);
		hideHandler = new HideViewHandler(this, adapter);
		gestureHandler = new GestureHandler(activity);
		gestureHandler.setListener(adapter);
	}

	public void setPlayHelper(PlayHelper playHelper) {
		this.playHelper = playHelper;
	}

	/** 关闭播放(拖出屏幕时) */
	public void close(boolean isShow) {
		playHelper.setPanelShown(isShow);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (!playHelper.getPlayView().isLocked()) {
			gestureHandler.handleTouch(ev);
		}
		return super.dispatchTouchEvent(ev);
	}

	private void hideLater(int what) {
		hideHandler.removeMessages(what);
		hideHandler.sendEmptyMessageDelayed(what, 1000);
	}

	public static Activity getActivity(PlayController c) {
		return c.activity;
	}

	public static AudioManager getAudioManager(PlayController c) {
		return c.audioManager;
	}

	public static VideoView getVideoView(PlayController c) {
		return c.playHelper.getVideoView();
	}

	public static View getPositionView(PlayController c) {
		return c.positionView;
	}

	public static View getBrightnessView(PlayController c) {
		return c.brightnessView;
	}

	public static View getVolumeView(PlayController c) {
		return c.volumeView;
	}

	public static int getMaxVolume(PlayController c) {
		return c.maxVolume;
	}

	public static int getStartVolume(PlayController c) {
		return c.startVolume;
	}

	public static void setStartVolume(PlayController c, int volume) {
		c.startVolume = volume;
	}

	public static float getStartBrightness(PlayController c) {
		return c.startBrightness;
	}

	public static void setStartBrightness(PlayController c, float brightness) {
		c.startBrightness = brightness;
	}

	public static void setDuration(PlayController c, long duration) {
		c.duration = duration;
	}

	public static boolean isSeeking(PlayController c) {
		return c.seeking;
	}

	public static void setSeeking(PlayController c, boolean seeking) {
		c.seeking = seeking;
	}

	public static long getSeekPosition(PlayController c) {
		return c.seekPosition;
	}

	/**
	 * 横向滑动: 从开始滑动时的位置前后移动 scroll 倍的时长
	 */
	public static void seekBy(PlayController c, float scroll, boolean forward) {
		if (!c.seeking) {
			c.seeking = true;
			c.seekStart = getVideoView(c).getCurrentPosition();
		}
		c.seekPosition = Math.max(0, Math.min(c.duration, c.seekStart + (long) (scroll * c.duration)));
		c.forwardView.setVisibility(forward ? VISIBLE : GONE);
		c.backwardView.setVisibility(forward ? GONE : VISIBLE);
		c.dragTimeView.setText(StringUtils.generateTime(c.seekPosition) + "/" + StringUtils.generateTime(c.duration));
		c.positionView.setVisibility(VISIBLE);
		c.hideLater(MSG_HIDE_POSITION);
	}

	public static void setBrightness(PlayController c, float brightness) {
		WindowManager.LayoutParams lp = c.activity.getWindow().getAttributes();
		lp.screenBrightness = Math.max(0.01f, Math.min(1f, brightness));
		c.activity.getWindow().setAttributes(lp);
	}

	public static void showBrightness(PlayController c, float brightness) {
		c.brightnessPercentView.setText((int) (brightness * 100) + "%");
		c.brightnessView.setVisibility(VISIBLE);
		c.hideLater(MSG_HIDE_BRIGHTNESS);
	}

	public static void setVolume(PlayController c, int volume) {
		volume = Math.max(0, Math.min(c.maxVolume, volume));
		c.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
		c.volumePercentView.setText(volume * 100 / c.maxVolume + "%");
		c.volumeView.setVisibility(VISIBLE);
		c.hideLater(MSG_HIDE_VOLUME);
	}
}
