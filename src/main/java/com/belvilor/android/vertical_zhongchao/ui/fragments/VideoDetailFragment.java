package com.belvilor.android.vertical_zhongchao.ui.fragments;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvilor.android.framework.store.model.Video;
import com.belvilor.android.framework.utils.CommonUtil;
import com.belvilor.android.framework.utils.StringUtil;
import com.belvilor.android.vertical_zhongchao.R;
import com.belvilor.android.vertical_zhongchao.player.AbstractRelatePlayFragment;
import com.belvilor.android.vertical_zhongchao.ui.extendviews.PlayTopicView;

import unnamed.TimeFormatUtil;

/**
 * 视频详情: 标题, 播放信息, 所属话题(可关注)
 */
public class VideoDetailFragment extends AbstractRelatePlayFragment {

	private static final long serialVersionUID = -1227939717518142102L;

	public PlayTopicView detailView;

	public static VideoDetailFragment newInstance(Video video, long referSeq) {
		return (VideoDetailFragment) new VideoDetailFragment().init(video, referSeq);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.include_video_detail_header, container, false);
		((TextView) root.findViewById(R.id.tv_video_title)).setText(StringUtil.isNull(video.title) ? "" : Html.fromHtml(video.title));
		((TextView) root.findViewById(R.id.tv_video_playcount)).setText(getString(R.string.video_desc_play_count_time,
				CommonUtil.getFilterCount(video.watchCount), CommonUtil.getFilterCount(video.favCount),
				TimeFormatUtil.formatRelativeTime(video.createTime)));
		detailView = (PlayTopicView) root.findViewById(R.id.topicview);
		detailView.setTopic(video.getTopic());
		detailView.setVisibility(video.getTopic() == null ? View.GONE : View.VISIBLE);
		return root;
	}
}
