/*
 * Binds a full-size recommended-video card: cover, title, duration, either its playlist name or a
 * stats line, the topic, and a like button. The playlist is looked up through PlaylistDao by the
 * video's playlist id, and the like state through TopicDao by the topic's cid. Whether the like
 * button shows depends on recommendFlag, set when the list type is "-3". Every bind sets a fresh
 * listener on each clickable child and ends with bindVideoAction.
 */
package com.belvilor.android.vertical_zhongchao.ui.card;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.belvilor.android.framework.store.dao.DaoManager;
import com.belvilor.android.framework.store.dao.PlaylistDao;
import com.belvilor.android.framework.store.dao.TopicDao;
import com.belvilor.android.framework.store.model.PlayList;
import com.belvilor.android.framework.store.model.Topic;
import com.belvilor.android.framework.utils.CommonUtil;
import com.belvilor.android.framework.utils.ImageUtil;
import com.belvilor.android.framework.utils.StringUtil;
import com.belvilor.android.vertical_zhongchao.R;

import io.vov.vitamio.utils.StringUtils;

import unnamed.ItemListAdapter;
import unnamed.RecommLikeClickListener;
import unnamed.RecommVideoAutoPlayClick;
import unnamed.RecommVideoPlayAltClick;
import unnamed.RecommVideoPlayClick;
import unnamed.RecommVideoStopClick;
import unnamed.RecommVideoTopicAltClick;
import unnamed.RecommVideoTopicClick;
import unnamed.TimeFormatUtil;

/**
 * 推荐视频
 */
public class CardRecommendVideoView extends CardVideoItemView {
	private boolean recommendFlag;
	public CardRecommendVideoView(Context context, String refer, ItemListAdapter videoListData, String listctc) {
		super(context, refer);
		adapter = videoListData;
		// Stored on the inherited adapter field; recommendFlag is true only for list type "-3".
		recommendFlag = "-3".equals(listctc);
	}

	public CardRecommendVideoView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void bindVideoInfo() {
		// Without a bound video nothing is drawn, and the views keep whatever an earlier bind
		// left.
		if(video == null) {
			return;
		}
		//封面图
		ImageUtil.loadImage(video.imgUrl, playerView.coverView);
		//标题
		titleView.setText(StringUtil.isNull(video.title) ? "" : Html.fromHtml(video.title));
		//播放时间
		playerView.durationView.setText(StringUtils.generateTime(video.duration * 1000L));
		//查询播放列表
		PlayList playList = null;
		// The database is queried only for a non-empty playlist id, so a video outside any
		// playlist falls through to the stats line.
		if (!TextUtils.isEmpty(video.playlist)) {
			playList = DaoManager.getDao(PlaylistDao.class).getForEq(PlayList.class, "id", video.playlist);
		}
		// Both branches set both visibilities, so a view reused from an earlier bind never shows
		// the playlist row and the stats line together.
		if (playList != null) { //播放列表项
			playlistLayout.setVisibility(View.VISIBLE);
			infoView.setVisibility(View.GONE);
			playlistNameView.setText(playList.name);
		} else { //时间条目（播放次数）
			infoView.setVisibility(View.VISIBLE);
			playlistLayout.setVisibility(View.GONE);
			infoView.setText(String.format(infoFormat, CommonUtil.getFilterCount(video.watchCount),
					CommonUtil.getFilterCount(video.favCount), TimeFormatUtil.formatRelativeTime(video.createTime)));
		}
		//主题
		Topic topic = video.getTopic();
		if (topic == null) { //未包含主题信息
			topicNameView.setVisibility(View.GONE);
			topicIconView.setVisibility(View.GONE);
		} else { //包含主题信息
			topicNameView.setVisibility(View.VISIBLE);
			topicIconView.setVisibility(View.VISIBLE);
			topicNameView.setText(topic.name);
			// The icon URL is built from the topic cid, with topic_default given as the fallback
			// image.
			ImageUtil.loadImage(String.format("http://img.video.example/topics/icon/%s.jpg", topic.cid), topicIconView,
					R.drawable.topic_default);
		}

		if (recommendFlag) {
			//收藏按钮
			likeView.setVisibility(View.VISIBLE);
		} else {
			likeView.setVisibility(View.GONE);
		}
		// The like label copies the button's visibility, so both appear or hide together.
		findViewById(R.id.tv_like_word).setVisibility(likeView.getVisibility());

		//设置收藏按钮图片
		if (topic != null && !StringUtil.isNull(topic.cid)) {
			// The filled icon is used only when the topic has a cid and TopicDao reports it liked;
			// otherwise the empty icon is shown.
			if (DaoManager.getDao(TopicDao.class).liked(topic.cid)) {
				ImageUtil.loadImage(R.drawable.ic_tool_liked, likeView);
			} else {
				ImageUtil.loadImage(R.drawable.ic_tool_like, likeView);
			}
		} else {
			ImageUtil.loadImage(R.drawable.ic_tool_like, likeView);
		}

		//收藏按钮
		likeView.setOnClickListener(new RecommLikeClickListener(this, topic));
		playerView.setOnClickListener(new RecommVideoPlayClick(this));
		playerView.playButton.setOnClickListener(new RecommVideoPlayAltClick(this));
		playerView.autoPlayButton.setOnClickListener(new RecommVideoAutoPlayClick(this));
		playerView.stopButton.setOnClickListener(new RecommVideoStopClick(this));
		//进入主题
		topicIconView.setOnClickListener(new RecommVideoTopicClick(this, topic));
		// The icon and the name get separate listener classes, both built with the same topic.
		topicNameView.setOnClickListener(new RecommVideoTopicAltClick(this, topic));
		// An empty cid is passed when there is no topic.
		bindVideoAction(video, topic == null? "" : topic.cid, refer, actionView);
	}
}
