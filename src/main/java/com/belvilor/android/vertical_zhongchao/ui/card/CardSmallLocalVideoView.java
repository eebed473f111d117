package com.belvilor.android.vertical_zhongchao.ui.card;

import android.content.Context;

/**
 * 已下载（本地）视频卡片
 */
public class CardSmallLocalVideoView extends CardCommonVideoView {

	public CardSmallLocalVideoView(Context context, String refer) {
		super(context, refer);
	}
}
