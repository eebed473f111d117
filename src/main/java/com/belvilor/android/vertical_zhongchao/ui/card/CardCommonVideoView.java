package com.belvilor.android.vertical_zhongchao.ui.card;

import android.content.Context;
import android.text.Html;
import android.view.View;

import com.belvilor.android.framework.store.model.Topic;
import com.belvilor.android.framework.utils.CommonUtil;
import com.belvilor.android.framework.utils.ImageUtil;
import com.belvilor.android.framework.utils.StringUtil;
import com.belvilor.android.vertical_zhongchao.R;

import io.vov.vitamio.utils.StringUtils;

import unnamed.TimeFormatUtil;

/**
 * 通用视频卡片：封面、标题、播放信息和主题
 */
public class CardCommonVideoView extends CardSmallVideoView {

	public CardCommonVideoView(Context context, String refer) {
		super(context, refer);
	}

	@Override
	public void setVideoInfo() {
		ImageUtil.loadImage(video.imgUrl, coverView);
		titleView.setText(StringUtil.isNull(video.title) ? "" : Html.fromHtml(video.title));
		durationView.setText(StringUtils.generateTime(video.duration * 1000L));
		infoView.setText(String.format(infoFormat, CommonUtil.getFilterCount(video.watchCount),
				CommonUtil.getFilterCount(video.favCount), TimeFormatUtil.formatRelativeTime(video.createTime)));
		Topic topic = video.getTopic();
		topicLayout.setVisibility(topic == null ? View.GONE : View.VISIBLE);
		if (topic != null) {
			topicNameView.setText(topic.name);
			ImageUtil.loadImage(String.format("http://img.video.example/topics/icon/%s.jpg", topic.cid), topicIconView,
					R.drawable.topic_default);
		}
		bindVideoAction(video, topic == null ? "" : topic.cid, getRefer(), actionView);
	}
}
