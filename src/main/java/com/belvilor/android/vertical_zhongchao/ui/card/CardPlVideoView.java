package com.belvilor.android.vertical_zhongchao.ui.card;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvilor.android.framework.store.model.PlayList;
import com.belvilor.android.framework.store.model.Topic;
import com.belvilor.android.framework.utils.CommonUtil;
import com.belvilor.android.vertical_zhongchao.R;
import com.belvilor.android.vertical_zhongchao.content.CardContent;
import com.belvilor.android.vertical_zhongchao.ui.PlayListDetailActivity;
import com.belvilor.android.vertical_zhongchao.ui.extendviews.TopicView;

import unnamed.CardPlTitleHolder;
import unnamed.PlaylistCard;
import unnamed.VideoCard;

/**
 * 趣单卡片（mplc / rplc / tc / rvc / tcsc）：主题、标题，趣单列表或一个趣单的视频，底部“全部”
 */
public class CardPlVideoView extends AbstractCard<CardContent.Card> implements View.OnClickListener {

	public CardContent.Card card;
	private TopicView topicView;
	private View titleLayout;
	private TextView titleView;
	private LinearLayout contentLayout;
	private CardPlTitleHolder allFooter;

	public CardPlVideoView(Context context, String refer) {
		super(context, refer);
		LayoutInflater.from(context).inflate(R.layout.list_item_card_video_playlist, this);
		topicView = (TopicView) findViewById(R.id.topicview);
		titleLayout = findViewById(R.id.ll_title);
		titleView = (TextView) findViewById(R.id.topic_title);
		contentLayout = (LinearLayout) findViewById(R.id.ll_context);
		((ImageView) findViewById(R.id.img_type)).setImageResource(R.drawable.ic_card_playlist);
		findViewById(R.id.tv_app_all).setVisibility(View.GONE);
		titleLayout.setOnClickListener(this);
		allFooter = new CardPlTitleHolder(this);
		allFooter.setLabel(context.getString(R.string.app_all));
	}

	public TopicView getTopicView() {
		return topicView;
	}

	public View getTitleLayout() {
		return titleLayout;
	}

	@Override
	public void setCardContent(CardContent.Card data, int position, ViewGroup parent) {
		card = data;
		titleView.setText(data.title);
		Topic topic = data.getCardTopic(data.topic);
		topicView.setVisibility(topic == null ? View.GONE : View.VISIBLE);
		if (topic != null) {
			topicView.setTopic(topic);
		}
		contentLayout.removeAllViews();
		if (!CommonUtil.isEmpty(data.playlists)) {
			for (int i = 0; i < data.playlists.size(); i++) {
				PlaylistCard pc = new PlaylistCard(context, data.playlists.get(i), getRefer(), i);
				pc.referCid = data.topic;
				contentLayout.addView(pc.getView());
			}
		} else if (!CommonUtil.isEmpty(data.videos)) {
			for (int i = 0; i < data.videos.size(); i++) {
				VideoCard vc = new VideoCard(context, data.videos.get(i), i, position, getRefer());
				vc.referCid = data.topic;
				contentLayout.addView(vc.getView());
			}
		}
		if (data.playlist != null) {
			contentLayout.addView(allFooter.getTitleView());
		}
		onBindCard(position, data.topic);
	}

	@Override
	public void onClick(View v) {
		PlayList playlist = card.playlist;
		if (playlist != null) {
			PlayListDetailActivity.startDetailActivity(context, playlist, getRefer());
		}
	}
}
