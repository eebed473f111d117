package com.belvilor.android.vertical_zhongchao.ui.card;

import android.content.Context;

/**
 * 子主题卡片（tcc）：主题格子，不带标题
 */
public class CardChildTopicView extends CardRecommTopicsView {

	public CardChildTopicView(Context context, String refer) {
		super(context, refer);
	}
}
