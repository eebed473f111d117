package com.belvilor.android.vertical_zhongchao.ui.card;

import android.content.Context;
import android.view.ViewGroup;

import com.belvilor.android.framework.store.model.PlayList;

import unnamed.PlaylistCard;

/**
 * 趣单（播放列表）卡片
 */
public class CardCommonPlView extends AbstractCard<PlayList> {

	public CardCommonPlView(Context context, String refer) {
		super(context, refer);
	}

	@Override
	public void setCardContent(PlayList data, int position, ViewGroup parent) {
		removeAllViews();
		if (data != null) {
			this.position = position;
			PlaylistCard card = new PlaylistCard(context, data, getRefer(), position);
			card.query = query;
			card.referCid = referCid;
			addView(card.getView());
		}
	}
}
