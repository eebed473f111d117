package com.belvilor.android.vertical_zhongchao.ui.card;

import android.content.Context;
import android.view.View;

/**
 * 热点视频卡片（htrc，带视频主题）与话题视频卡片（tnsc，不带视频主题）
 */
public class CardTopTopicsView extends CardRecommCategoryView {

	public CardTopTopicsView(Context context, String refer, boolean showTopic) {
		super(context, refer);
		topicVisibility = showTopic ? View.VISIBLE : View.GONE;
	}
}
