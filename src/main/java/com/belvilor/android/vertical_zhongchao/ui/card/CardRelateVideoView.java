/*
 * Binds a small related-video card and marks the entry that will play next. Which entry that is
 * comes from the shared VideoCardAdapter passed to the constructor: its current video and its
 * selected video.
 */
package com.belvilor.android.vertical_zhongchao.ui.card;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.View;

import com.belvilor.android.framework.store.model.Topic;
import com.belvilor.android.framework.utils.CommonUtil;
import com.belvilor.android.framework.utils.ImageUtil;
import com.belvilor.android.framework.utils.StringUtil;

import io.vov.vitamio.utils.StringUtils;

import unnamed.TimeFormatUtil;
import unnamed.VideoCardAdapter;

public class CardRelateVideoView extends CardSmallVideoView {
	/**
	 * Set only by the three-argument constructor; isNextVideo and isInPlaylist read it.
	 */
	private VideoCardAdapter videoData;

	public CardRelateVideoView(Context context, String refer, VideoCardAdapter videoData) {
		super(context, refer);
		this.videoData = videoData;
	}

	public CardRelateVideoView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public CardRelateVideoView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	private boolean isNextVideo() {
		// An entry is marked next only when the current video is outside any playlist and this
		// video's wid equals the selected video's wid. For example, with no current playlist and
		// selected wid "a", only the card whose video wid is "a" gets the label.
		return !isInPlaylist() && videoData.selectedVideo != null && videoData.selectedVideo.wid.equals(video.wid);
	}

	private boolean isInPlaylist() {
		return videoData.currentVideo != null && !StringUtil.isNull(videoData.currentVideo.playlist);
	}

	@Override
	public void setVideoInfo() {
		// The tag view is always hidden on this card.
		tagView.setVisibility(View.GONE);
		ImageUtil.loadImage(video.imgUrl, coverView);
		if (isNextVideo()) {
			nextPlayView.setText("下一个播放");
			nextPlayView.setVisibility(View.VISIBLE);
		} else {
			nextPlayView.setVisibility(View.GONE);
		}
		titleView.setText(StringUtil.isNull(video.title) ? "" : Html.fromHtml(video.title));
		durationView.setText(StringUtils.generateTime(video.duration * 1000L));
		infoView.setText(String.format(infoFormat, CommonUtil.getFilterCount(video.watchCount),
				CommonUtil.getFilterCount(video.favCount), TimeFormatUtil.formatRelativeTime(video.createTime)));
		Topic topic = video.getTopic();
		// The whole topic row is hidden when the video carries no topic.
		topicLayout.setVisibility(topic == null ? View.GONE : View.VISIBLE);
		if (topic != null) {
			topicNameView.setText(topic.name);
			ImageUtil.loadImage(String.format("http://img.video.example/topics/icon/%s.jpg", topic.cid), topicIconView);
		}
		// Uses getRefer(), with an empty cid when there is no topic.
		bindVideoAction(video, topic == null? "" : topic.cid, getRefer(), actionView);
	}
}
