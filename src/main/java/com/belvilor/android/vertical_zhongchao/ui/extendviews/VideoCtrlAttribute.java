/*
 * Inflates the control overlay for one video card and switches its child views among preview,
 * playing, loading and reset states. Each state method sets the visibility of the loading spinner,
 * the progress label, the play area, the countdown and the mute icon. The playAd flag, set through
 * setPlayAd, picks ad or regular string templates in the text setters, so it should be set before
 * they are called. Mute state lives in the "flag_pre_view_mute" preference, which defaults to
 * true: showPreview reads it for the icon, and onClick flips it and applies it to the PreVideoView
 * held as the first child of the video container.
 */
package com.belvilor.android.vertical_zhongchao.ui.extendviews;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvilor.android.framework.analytics.Analytics;
import com.belvilor.android.framework.utils.PrefsUtil;
import com.belvilor.android.vertical_zhongchao.R;

import unnamed.VideoProgressUpdater;

/**
 * CtrlAttribute
 * 
 */
public class VideoCtrlAttribute extends LinearLayout implements View.OnClickListener{

	public ImageView videoImage;
	public TextView timeCount;
	public ImageView loadingIcon;
	public TextView clickPlayPreview;
	public ViewGroup playArea;
	public TextView replayPreview;
	public ImageView closeAdPreview;
	public TextView playVideoButton;
	public TextView videoDesc;
	public TextView playCount;
	public TextView pubTime;
	public TextView duration;
	public ImageView soundMuteIcon;
	public ImageView tagIcon;
	private TextView loadRate;
	
	private Animation loadingAnimation;
	private int blueColor;
	private boolean playAd;

	// Gives VideoProgressUpdater access to the load rate label
	public static TextView getLoadRate(VideoCtrlAttribute attribute) {
		return attribute.loadRate;
	}

	public VideoCtrlAttribute(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}
	
	public VideoCtrlAttribute(Context context){
		super(context);
		initViews();
	}

	/**
	 * Must run before any other method, because every state method dereferences the views found
	 * here; both constructors call it.
	 */
	public void initViews() {
		LayoutInflater.from(getContext()).inflate(R.layout.include_video_ctrl_attr, this);
		// Kept as a packed ARGB int and later concatenated in decimal form into the font color
		// attribute of the HTML strings built by setPreviewTimeCount and setPlayBtnText.
		blueColor = getResources().getColor(R.color.blue_normal);
		videoImage = (ImageView) findViewById(R.id.img_video);
		timeCount = (TextView) findViewById(R.id.tv_time_count);
		loadingIcon = (ImageView) findViewById(R.id.iv_loading);
		loadRate = (TextView) findViewById(R.id.load_rate);
		loadingAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.rotate_animation);
		// Replaces whatever interpolator the resource declares, so the spinner turns at a constant
		// rate.
		LinearInterpolator li = new LinearInterpolator();
		loadingAnimation.setInterpolator(li);
		playArea = (ViewGroup) findViewById(R.id.v_play_area);
		replayPreview = (TextView) findViewById(R.id.tv_replay_preview);
		closeAdPreview = (ImageView) findViewById(R.id.iv_close_ad_preview);
		playVideoButton = (TextView) findViewById(R.id.tv_play_video);
		clickPlayPreview = (TextView) findViewById(R.id.tv_click_play_preview);
		videoDesc = (TextView) findViewById(R.id.tv_video_desc);
		playCount = (TextView) findViewById(R.id.tv_play_count);
		pubTime = (TextView) findViewById(R.id.tv_pub_time);
		duration = (TextView) findViewById(R.id.tv_duration);
		tagIcon = (ImageView) findViewById(R.id.iv_tag);
		soundMuteIcon = (ImageView) findViewById(R.id.iv_sound_mute);
		soundMuteIcon.setOnClickListener(this);
	}
	
	/**
	 * 显示预览
	 */
	public void showPreview(){
		loadingIcon.setVisibility(View.GONE);
		// Clearing the animation detaches the spinner animation that showLoading attached; hiding
		// the view alone would leave it set.
		loadingIcon.setAnimation(null);
		loadRate.setVisibility(View.GONE);
		playArea.setVisibility(View.GONE);
		timeCount.setVisibility(View.VISIBLE);
		// A stored true, which is also the default, maps to image level 0 and false maps to level
		// 1; onClick applies the same mapping after it toggles the value.
		soundMuteIcon.setImageLevel(PrefsUtil.getBooleanPrefs("flag_pre_view_mute", true)?0:1);
		soundMuteIcon.setVisibility(View.VISIBLE);
	}
	
	/**
	 * 正在播放
	 */
	public void showPlaying(){
		playArea.setVisibility(View.VISIBLE);
		timeCount.setVisibility(View.GONE);
		loadingIcon.setVisibility(View.GONE);
		loadingIcon.setAnimation(null);
		loadRate.setVisibility(View.GONE);
		soundMuteIcon.setVisibility(View.GONE);
	}
	
	/**
	 * 停止预览视频
	 */
	public void stopPreview(){
		// Only the first child of the container is treated as the preview player; if the container
		// is empty, getChildAt returns null and nothing is stopped or removed.
		ViewGroup container = (ViewGroup) findViewById(R.id.v_video_container);
		PreVideoView videoView = (PreVideoView) container.getChildAt(0);
		if(videoView != null){
			videoView.stopPreview();
			container.removeView(videoView);
		}
	}

	/**
	 * 什么都不显示
	 */
	public void resetState(){
		loadingIcon.setVisibility(View.GONE);
		loadingIcon.setAnimation(null);
		loadRate.setVisibility(View.GONE);
		loadRate.setText("0%");
		timeCount.setVisibility(View.GONE);
		playArea.setVisibility(View.GONE);
		clickPlayPreview.setVisibility(View.GONE);
		soundMuteIcon.setVisibility(View.GONE);
	}
	
	/**
	 * 正在加载
	 */
	public void showLoading(){
		loadingIcon.setVisibility(View.VISIBLE);
		loadingIcon.setAnimation(loadingAnimation);
		loadRate.setText("0%");
		loadRate.setVisibility(View.VISIBLE);
		timeCount.setVisibility(View.GONE);
		playArea.setVisibility(View.GONE);
		clickPlayPreview.setVisibility(View.GONE);
		soundMuteIcon.setVisibility(View.GONE);
	}
	
	/**
	 * Can be called from any thread because the label update is posted to the UI thread through
	 * the hosting Activity; a context that is not an Activity makes the cast throw
	 * ClassCastException.
	 */
	public void setLoadRate(int rate){
		Activity a = (Activity) getContext();
		a.runOnUiThread(new VideoProgressUpdater(this, rate));
	}
	
	/**
	 * 设置预览时间
	 * @param timespan 时间
	 */
	public void setPreviewTimeCount(String timespan){
		// The timespan is wrapped in a font tag coloured blueColor and passed as the format
		// argument, and Html.fromHtml then renders that coloured span inside the chosen template.
		String timeTemplate = getContext().getString(playAd ? R.string.video_ad_time_count : R.string.video_time_count,
				"<font color='" + blueColor + "'>" +timespan + "</font>");
		timeCount.setText(Html.fromHtml(timeTemplate));
	}
	
	/**
	 * 预览播放完毕
	 */
	public void setPreviewCompletion(){
		if(playAd){
			replayPreview.setText(R.string.video_ad_end_time_count);
		}else{
			replayPreview.setText(R.string.video_end_time_count);
		}
	}
	
	/**
	 * 设置播放按钮文字
	 */
	public void setPlayBtnText(String timeCount, String desc){
		// The parameter timeCount shadows the field of the same name. For ads, only desc is shown;
		// otherwise desc is ignored and the coloured timeCount is embedded in the play template.
		if(playAd){
			playVideoButton.setText(desc);
		}else{
			String playVideoTemplate = getContext().getString(R.string.video_play_video,
					"<font color='" + blueColor + "'>" +timeCount + "</font>");
			playVideoButton.setText(Html.fromHtml(playVideoTemplate));
		}
	}
	
	/**
	 * 点击播放视频
	 */
	public void setClickPlayBtn(){
		clickPlayPreview.setVisibility(View.VISIBLE);
	}

	public void setPlayAd(boolean playAd) {
		this.playAd = playAd;
	}

	@Override
	public void onClick(View v) {
		// If no preview player is attached, a tap changes nothing, not even the stored preference.
		if(v==soundMuteIcon){
			PreVideoView videoView = (PreVideoView) ((ViewGroup)findViewById(R.id.v_video_container)).getChildAt(0);
			if(videoView != null){
				// Example: a stored true writes false, logs from:0 and to:1, calls setMute(false)
				// on the player and sets icon level 1, which matches the level showPreview uses
				// for false.
				boolean muted = PrefsUtil.getBooleanPrefs("flag_pre_view_mute", true);
				PrefsUtil.saveBooleanPrefs("flag_pre_view_mute", !muted);
				Analytics.getInstance().event("prem", "from:"+(muted?0:1),"to:"+ (muted?1:0));
				videoView.setMute(!muted);
				soundMuteIcon.setImageLevel(muted?1:0);
			}
		}
	}
}
