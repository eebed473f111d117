/*
 * Binds a downloaded ZeromVideo into the inherited player card: cover, HTML-rendered title,
 * duration, either its playlist name or the counts line, and the topic. The first time a video is
 * bound, bindVideoInfo marks it as scanned in storage. It then wires the play, auto-play, stop and
 * topic clicks to listeners built from this view and logs a view event.
 */
package com.belvilor.android.vertical_zhongchao.ui.card;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.belvilor.android.framework.store.dao.DaoManager;
import com.belvilor.android.framework.store.dao.PlaylistDao;
import com.belvilor.android.framework.store.dao.ZeromVideoDao;
import com.belvilor.android.framework.store.model.PlayList;
import com.belvilor.android.framework.store.model.Topic;
import com.belvilor.android.framework.store.model.ZeromVideo;
import com.belvilor.android.framework.utils.CommonUtil;
import com.belvilor.android.framework.utils.ImageUtil;
import com.belvilor.android.framework.utils.StringUtil;
import com.belvilor.android.vertical_zhongchao.R;

import io.vov.vitamio.utils.StringUtils;

import unnamed.ItemListAdapter;
import unnamed.LocalVideoAutoPlayClick;
import unnamed.LocalVideoPlayAltClick;
import unnamed.LocalVideoPlayClick;
import unnamed.LocalVideoStopClick;
import unnamed.LocalVideoTopicAltClick;
import unnamed.LocalVideoTopicClick;
import unnamed.TimeFormatUtil;

/**
 * 主页列表已下载视频 View
 *
 */
public class CardLocalVideoView extends CardVideoItemView {

	public CardLocalVideoView(Context context, String refer, ItemListAdapter listener) {
		super(context, refer);
		// adapter is the inherited field; views built from XML attributes leave it unset.
		adapter = listener;
	}

	public CardLocalVideoView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void bindVideoInfo() {
		if(video != null) {
			ZeromVideo zeromVideo = (ZeromVideo) video;
			// scaned flips from 0 to 1 and is saved once, so later binds of the same object skip
			// the database update.
			if(zeromVideo.scaned == 0) {
				zeromVideo.scaned = 1;
				DaoManager.getDao(ZeromVideoDao.class).update(zeromVideo);
			}
			
			ImageUtil.loadImage(video.imgUrl, playerView.coverView);
			// A title that StringUtil.isNull accepts becomes empty text; otherwise any HTML markup
			// in the title is rendered.
			titleView.setText(StringUtil.isNull(video.title) ? "" : Html.fromHtml(video.title));
			playerView.durationView.setText(StringUtils.generateTime(video.duration * 1000L));
			PlayList pl = null;
			
			// The playlist table is queried only for a non-empty playlist id. An id with no
			// matching row falls through to the counts line.
			if(!TextUtils.isEmpty(video.playlist)) {
				pl = DaoManager.getDao(PlaylistDao.class).getForEq(
						PlayList.class, "id", video.playlist);
			}
			// The playlist name and the counts line are exclusive: exactly one of playlistLayout
			// and infoView ends up visible.
			if(pl != null) {
				playlistLayout.setVisibility(View.VISIBLE);
				infoView.setVisibility(View.GONE);
				playlistNameView.setText(pl.name);
			} else {
				infoView.setVisibility(View.VISIBLE);
				playlistLayout.setVisibility(View.GONE);
				infoView.setText(String.format(infoFormat, 
						CommonUtil.getFilterCount(video.watchCount), 
						CommonUtil.getFilterCount(video.favCount), 
						TimeFormatUtil.formatRelativeTime(video.createTime)));
			}
			
			Topic topic = video.getTopic();
			if(topic == null) {
				topicNameView.setVisibility(View.GONE);
				topicIconView.setVisibility(View.GONE);
			}else {
				topicNameView.setVisibility(View.VISIBLE);
				topicIconView.setVisibility(View.VISIBLE);
				topicNameView.setText(topic.name);
				ImageUtil.loadImage(String.format("http://img.videoapp.example/topics/icon/%s.jpg", topic.cid), topicIconView, R.drawable.topic_default);
			}
			
			playerView.playButton.setOnClickListener(new LocalVideoPlayClick(this));
			playerView.setOnClickListener(new LocalVideoPlayAltClick(this));
			playerView.autoPlayButton.setOnClickListener(new LocalVideoAutoPlayClick(this));
			playerView.stopButton.setOnClickListener(new LocalVideoStopClick(this));
			// topic may be null here, and both topic listeners receive it as is even though the
			// topic views are hidden in that case.
			topicIconView.setOnClickListener(new LocalVideoTopicClick(this, topic));
			topicNameView.setOnClickListener(new LocalVideoTopicAltClick(this, topic));
			
			logVideoEvent(video, topic == null ? "" : topic.cid, getRefer(), position);
		}
	}
}
