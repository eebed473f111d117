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

/**
 * 可编辑（多选）的视频卡片：封面、标题、播放信息、选择框和保存/下载操作
 */
public abstract class CardEditVideoItemView extends AbstractCard<Video> {

	protected Video video;

	protected ImageView coverView, topicIconView, downloadIconView, progressView;
	public ImageView checkView;
	protected TextView titleView, durationView, infoView, progressTextView, topicNameView, downloadTextView;
	public View selectView;
	protected View actionView;
	protected String infoFormat;

	public CardEditVideoItemView(Context context, String refer) {
		super(context, refer);
		initViews();
	}

	public CardEditVideoItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	private void initViews() {
		LayoutInflater.from(context).inflate(R.layout.list_edit_item_video, this);
		coverView = (ImageView) findViewById(R.id.img_video);
		titleView = (TextView) findViewById(R.id.tv_video_title);
		durationView = (TextView) findViewById(R.id.tv_duration);
		infoView = (TextView) findViewById(R.id.tv_play_count);
		progressTextView = (TextView) findViewById(R.id.tv_play_flag);
		progressView = (ImageView) findViewById(R.id.iv_loading);
		topicNameView = (TextView) findViewById(R.id.tv_video_topic);
		topicIconView = (ImageView) findViewById(R.id.tv_video_topic_img);
		selectView = findViewById(R.id.v_edit_model);
		checkView = (ImageView) findViewById(R.id.img_checkbox);
		actionView = findViewById(R.id.llayout_tool_container);
		downloadIconView = (ImageView) findViewById(R.id.img_offline);
		downloadTextView = (TextView) findViewById(R.id.tv_offline);
		infoFormat = context.getString(R.string.video_desc_play_count_time);
	}

	@Override
	public void setCardContent(Video data, int position, ViewGroup parent) {
		video = data;
		this.position = position;
		bindVideoInfo();
	}

	/**
	 * 绑定视频信息
	 */
	protected abstract void bindVideoInfo();
}
