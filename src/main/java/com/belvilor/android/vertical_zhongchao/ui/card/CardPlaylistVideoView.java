package com.belvilor.android.vertical_zhongchao.ui.card;

import android.content.Context;
import android.view.View;

import unnamed.VideoCardAdapter;

/**
 * 播放列表中的视频卡片：标出正在播放的视频
 */
public class CardPlaylistVideoView extends CardCommonVideoView {

	public CardPlaylistVideoView(Context context, String refer, VideoCardAdapter adapter) {
		super(context, refer);
		this.adapter = adapter;
	}

	@Override
	public void setVideoInfo() {
		super.setVideoInfo();
		boolean playing = adapter.currentVideo != null && adapter.currentVideo.wid.equals(video.wid);
		nextPlayView.setText("正在播放");
		nextPlayView.setVisibility(playing ? View.VISIBLE : View.GONE);
	}
}
