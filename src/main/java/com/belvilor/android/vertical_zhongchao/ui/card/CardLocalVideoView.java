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
		this.listener = listener;
	}

	public CardLocalVideoView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void bindData() {
		if(cardVideo != null) {
			ZeromVideo video = (ZeromVideo) cardVideo;
			if(video.scaned == 0) {
				video.scaned = 1;
				DaoManager.getDao(ZeromVideoDao.class).update(video);
			}
			
			ImageUtil.loadImage(cardVideo.imgUrl, playerView.imageView);
			titleView.setText(StringUtil.isNull(cardVideo.title) ? "" : Html.fromHtml(cardVideo.title));
			playerView.durationView.setText(StringUtils.generateTime(cardVideo.duration * 1000L));
			PlayList pl = null;
			
			if(!TextUtils.isEmpty(cardVideo.playlist)) {
				pl = DaoManager.getDao(PlaylistDao.class).getForEq(
						PlayList.class, "id", cardVideo.playlist);
			}
			if(pl != null) {
				playlistLayout.setVisibility(View.VISIBLE);
				descView.setVisibility(View.GONE);
				playlistNameView.setText(pl.name);
			} else {
				descView.setVisibility(View.VISIBLE);
				playlistLayout.setVisibility(View.GONE);
				descView.setText(String.format(descFormat, 
						CommonUtil.getFilterCount(cardVideo.watchCount), 
						CommonUtil.getFilterCount(cardVideo.favCount), 
						TimeFormatUtil.formatRelativeTime(cardVideo.createTime)));
			}
			
			Topic topic = cardVideo.getTopic();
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
			topicIconView.setOnClickListener(new LocalVideoTopicClick(this, topic));
			topicNameView.setOnClickListener(new LocalVideoTopicAltClick(this, topic));
			
			logVideoEvent(cardVideo, topic == null ? "" : topic.cid, getRefer(), position);
		}
	}
}
