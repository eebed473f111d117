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

import unnamed.ItemListAdapter;

/**
 * 大图视频卡片：封面播放区、标题、播放列表或播放信息、主题和收藏
 */
public abstract class CardVideoItemView extends AbstractCard<Video> {

	public Video video;
	public ViewGroup listView;
	protected ItemListAdapter adapter;

	public PlayerArea playerView;
	protected TextView titleView, infoView, playlistNameView, topicNameView;
	protected ImageView topicIconView, actionView;
	public ImageView likeView;
	protected View playlistLayout;
	protected String infoFormat;

	/**
	 * 封面播放区：封面、时长、播放与自动播放按钮
	 */
	public static class PlayerArea {
		public View root;
		public ImageView coverView;
		public TextView durationView;
		public View playButton, autoPlayButton, stopButton;

		PlayerArea(View root) {
			this.root = root;
			coverView = (ImageView) root.findViewById(R.id.img_video);
			durationView = (TextView) root.findViewById(R.id.tv_duration);
			playButton = root.findViewById(R.id.iv_play_logo);
			autoPlayButton = root.findViewById(R.id.rl_auto_play);
			stopButton = root.findViewById(R.id.tv_stop_time);
		}

		public void setOnClickListener(View.OnClickListener l) {
			root.setOnClickListener(l);
		}
	}

	public CardVideoItemView(Context context, String refer) {
		super(context, refer);
		initViews();
	}

	public CardVideoItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	private void initViews() {
		LayoutInflater.from(context).inflate(R.layout.list_item_video_big_model, this);
		playerView = new PlayerArea(findViewById(R.id.v_play_area));
		titleView = (TextView) findViewById(R.id.tv_video_title);
		infoView = (TextView) findViewById(R.id.tv_play_count);
		playlistLayout = findViewById(R.id.layout_playlist_tag);
		playlistNameView = (TextView) findViewById(R.id.tv_palylist_name);
		topicNameView = (TextView) findViewById(R.id.tv_video_topic);
		topicIconView = (ImageView) findViewById(R.id.tv_video_topic_img);
		likeView = (ImageView) findViewById(R.id.img_like);
		actionView = (ImageView) findViewById(R.id.img_video_action);
		infoFormat = context.getString(R.string.video_desc_play_count_time);
	}

	@Override
	public void setCardContent(Video data, int position, ViewGroup parent) {
		video = data;
		this.position = position;
		listView = parent;
		bindVideoInfo();
	}

	/**
	 * 绑定视频信息
	 */
	protected abstract void bindVideoInfo();
}
