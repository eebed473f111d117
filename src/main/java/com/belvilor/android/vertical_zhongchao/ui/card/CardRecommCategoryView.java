package com.belvilor.android.vertical_zhongchao.ui.card;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvilor.android.framework.store.model.ScanVideo;
import com.belvilor.android.framework.utils.CommonUtil;
import com.belvilor.android.vertical_zhongchao.R;
import com.belvilor.android.vertical_zhongchao.content.CardContent;

import unnamed.VideoCard;

/**
 * 视频卡片（tsc）：标题和一组视频
 */
public class CardRecommCategoryView extends AbstractCard<CardContent.Card> {

	public CardContent.Card card;
	protected TextView titleView;
	protected LinearLayout contentLayout;
	protected int topicVisibility = View.VISIBLE;

	public CardRecommCategoryView(Context context, String refer) {
		super(context, refer);
		LayoutInflater.from(context).inflate(R.layout.list_item_card_recomm_category, this);
		titleView = (TextView) findViewById(R.id.topic_title);
		contentLayout = (LinearLayout) findViewById(R.id.ll_context);
	}

	@Override
	public void setCardContent(CardContent.Card data, int position, ViewGroup parent) {
		card = data;
		titleView.setText(data.title);
		contentLayout.removeAllViews();
		if (!CommonUtil.isEmpty(data.videos)) {
			for (int i = 0; i < data.videos.size(); i++) {
				ScanVideo video = data.videos.get(i);
				VideoCard vc = new VideoCard(context, video, i, position, getRefer());
				vc.referCid = referCid;
				vc.setTopicVisibility(topicVisibility);
				contentLayout.addView(vc.getView());
			}
		}
		onBindCard(position, data.topic);
	}
}
