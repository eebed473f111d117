package com.belvilor.android.vertical_zhongchao.ui.card;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvilor.android.framework.store.model.Video;
import com.belvilor.android.vertical_zhongchao.R;
import com.belvilor.android.vertical_zhongchao.ui.PlayActivity;

import unnamed.VideoCardAdapter;

/**
 * 小图视频卡片：左侧封面，右侧标题和播放信息
 */
public abstract class CardSmallVideoView extends AbstractCard<Video> implements View.OnClickListener {

	protected Video video;
	protected VideoCardAdapter adapter;

	protected ImageView coverView, tagView, topicIconView, actionView;
	protected TextView titleView, durationView, infoView, nextPlayView, topicNameView;
	protected View topicLayout;
	protected String infoFormat;

	public CardSmallVideoView(Context context, String refer) {
		super(context, refer);
		initViews();
	}

	public CardSmallVideoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	public CardSmallVideoView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews();
	}

	private void initViews() {
		LayoutInflater.from(context).inflate(R.layout.list_item_common_video, this);
		coverView = (ImageView) findViewById(R.id.img_video);
		tagView = (ImageView) findViewById(R.id.iv_tag);
		titleView = (TextView) findViewById(R.id.tv_video_title);
		durationView = (TextView) findViewById(R.id.tv_duration);
		infoView = (TextView) findViewById(R.id.tv_play_count);
		nextPlayView = (TextView) findViewById(R.id.tv_play_flag);
		topicLayout = findViewById(R.id.video_topic_ll);
		topicNameView = (TextView) findViewById(R.id.tv_video_topic);
		topicIconView = (ImageView) findViewById(R.id.tv_video_topic_img);
		actionView = (ImageView) findViewById(R.id.img_video_action);
		infoFormat = context.getString(R.string.video_desc_play_count_time);
		setOnClickListener(this);
	}

	@Override
	public void setCardContent(Video data, int position, ViewGroup parent) {
		if (data != null) {
			video = data;
			this.position = position;
			setVideoInfo();
		}
	}

	/**
	 * 绑定视频信息
	 */
	public abstract void setVideoInfo();

	@Override
	public void onClick(View v) {
		PlayActivity.startPlayActivityQuery(context, video, position, getReferrer(), referCid, query);
	}
}
