package com.belvilor.android.vertical_zhongchao.ui.card;

import android.content.Context;

import com.belvilor.android.framework.store.dao.DaoManager;
import com.belvilor.android.framework.store.dao.ZeromVideoDao;
import com.belvilor.android.framework.store.model.ZeromVideo;

import unnamed.VideoCardAdapter;

/**
 * 自动离线视频卡片：展现后标记为已看过
 */
public class CardZeroVideoView extends CardSmallLocalVideoView {

	public CardZeroVideoView(Context context, String refer, VideoCardAdapter adapter) {
		super(context, refer);
		this.adapter = adapter;
	}

	@Override
	public void setVideoInfo() {
		if (video instanceof ZeromVideo && ((ZeromVideo) video).scaned == 0) {
			((ZeromVideo) video).scaned = 1;
			DaoManager.getDao(ZeromVideoDao.class).update((ZeromVideo) video);
		}
		super.setVideoInfo();
	}
}
