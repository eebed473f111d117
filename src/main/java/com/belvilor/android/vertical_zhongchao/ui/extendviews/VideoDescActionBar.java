/*
 * Action bar under a playing video with keep, share, feedback and listen buttons; each acts on the
 * current Video and on the player manager of the hosting PlayActivity. The context must be a
 * PlayActivity, because bindViews casts it. Call setCurVideo before setVideoDesc or refresh: the
 * label updaters do nothing while curVideo is null, and click listeners are attached only by
 * setVideoDesc. In videoDescMode the buttons get text labels; outside it, only the listen icon
 * changes.
 */
package com.belvilor.android.vertical_zhongchao.ui.extendviews;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvilor.android.framework.store.dao.DaoManager;
import com.belvilor.android.framework.store.dao.KeepVideoDao;
import com.belvilor.android.framework.store.model.KeepVideo;
import com.belvilor.android.framework.store.model.Video;
import com.belvilor.android.vertical_zhongchao.R;
import com.belvilor.android.vertical_zhongchao.ui.BlutoothShareActivity;
import com.belvilor.android.vertical_zhongchao.ui.FeedbackCenterActivity;
import com.belvilor.android.vertical_zhongchao.ui.PlayActivity;

import unnamed.AdCloseListener;
import unnamed.PlayMode;
import unnamed.VideoKeepManager;

public class VideoDescActionBar extends LinearLayout implements View.OnClickListener{

	private PlayActivity activity;
	private Video curVideo;
	private TextView keepButton;
	private TextView shareButton;
	private TextView feedbackButton;
	private TextView listenButton;
	private LinearLayout descLayout;
	private boolean videoDescMode;
	private AdCloseListener changeListener;

	public VideoDescActionBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		bindViews(context);
	}
	
	public VideoDescActionBar(Context context) {
		super(context);
		bindViews(context);
	}
	
	private void bindViews(Context context){
		activity = (PlayActivity) context;
		LayoutInflater.from(context).inflate(R.layout.include_video_desc_actionbar, this);
		keepButton = (TextView) findViewById(R.id.iv_keep);
		shareButton = (TextView) findViewById(R.id.iv_share);
		listenButton =  (TextView) findViewById(R.id.tv_listen_video);
		feedbackButton = (TextView) findViewById(R.id.iv_feedback);
		descLayout = (LinearLayout) findViewById(R.id.ll_video_desc);
	}
	
	/**
	 * Safe to call more than once; each call sets this view as the click listener again, replacing
	 * the previous registration.
	 */
	public void setVideoDesc(boolean isVideoDesc){
		this.videoDescMode = isVideoDesc;
		descLayout.setOrientation(LinearLayout.HORIZONTAL);
		updateKeepText();
		updateListenText();
		if(isVideoDesc) {
			shareButton.setText("分享");
			feedbackButton.setText("反馈");
		}
		keepButton.setOnClickListener(this);
		shareButton.setOnClickListener(this);
		feedbackButton.setOnClickListener(this);
		listenButton.setOnClickListener(this);
	}
	
	public void setCurVideo(Video video) {
		this.curVideo = video;
	}
	
	/**
	 * Passing curVideo back to setCurVideo changes nothing; the real work is re-reading the saved
	 * state and the current play mode.
	 */
	public void refresh(){
		setCurVideo(curVideo);
		updateKeepText();
		updateListenText();
	}
	
	/**
	 * callOnClick exists only from API 15, so older devices fall back to performClick, which also
	 * plays the click sound.
	 */
	public void performListenClick(){
		if(Build.VERSION.SDK_INT < 15){
			listenButton.performClick();
		}else{
			listenButton.callOnClick();
		}
	}

	@Override
	public void onClick(View v) {
		if(v == shareButton){
			BlutoothShareActivity.start(activity, curVideo, activity.getRefer(), "", 1, activity.onFollowed());
		}else if(v == feedbackButton){
			FeedbackCenterActivity.start(activity);
		}else if(v == keepButton){
			// After saving, the label is recomputed from the database rather than assumed, and
			// changeListener, if set, is notified through onAdClosed.
			VideoKeepManager.saveVideo(activity, null, curVideo, activity.getRefer(), true);
			setCurVideo(curVideo);
			updateKeepText();
			if(changeListener!=null)
				changeListener.onAdClosed();
		}else if(v == listenButton){
			// The mode is switched on the play view, then updateListenText reads it back from
			// playerManager, so the label shows whatever mode the manager reports after the
			// change.
			if(activity.playerManager.getPlayMode() == PlayMode.LISTEN){
				activity.playerManager.getPlayView().setPlayMode(PlayMode.PLAY);
			}else {
				activity.playerManager.getPlayView().setPlayMode(PlayMode.LISTEN);
			}
			updateListenText();
		}
	}
	
	private void updateKeepText(){
		if(curVideo != null && videoDescMode){
			// Looks up the kept-video record by the video's wid; a null result shows the unsaved
			// label. Nothing is updated outside videoDescMode.
			KeepVideo keepVideo = DaoManager.getDao(KeepVideoDao.class).
					getForEq(KeepVideo.class, "wid", curVideo.wid);
			keepButton.setText(keepVideo == null ? "保存":"已保存");
		}
	}
	
	private void updateListenText(){
		if(curVideo != null){
			// In LISTEN mode the watch-video icon is shown, otherwise the listen icon; the text
			// changes only in videoDescMode.
			if(activity.playerManager.getPlayMode() == PlayMode.LISTEN){
				if(videoDescMode)
					listenButton.setText("看视频");
				listenButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_watch_video, 0, 0);
			}else {
				if(videoDescMode)
					listenButton.setText("听视频");
				listenButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_listen_video, 0, 0);
			}
		}
	}
	public void setOnChangeListener(AdCloseListener listener){
		changeListener = listener;
		
	}
}
