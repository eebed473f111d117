package com.belvilor.android.vertical_zhongchao.player;

import android.app.Activity;

import com.belvilor.android.framework.store.model.Video;
import com.belvilor.android.vertical_zhongchao.ui.PlayActivity;
import com.belvilor.android.vertical_zhongchao.ui.fragments.BaseFragment;

/**
 * 播放页下方标签页(详情, 相关视频, 相关趣单, 本地视频)的基类
 */
public abstract class AbstractRelatePlayFragment extends BaseFragment {

	private static final long serialVersionUID = -1227939717518142102L;

	/** 当前播放的视频 */
	protected Video video;
	public long referSeq;
	protected PlayActivity activity;

	protected AbstractRelatePlayFragment init(Video video, long referSeq) {
		this.video = video;
		this.referSeq = referSeq;
		return this;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = (PlayActivity) activity;
	}

	/** 本页给出的下一个要播放的视频, 没有时为 null */
	public Video getRelateVideo() {
		return null;
	}

	/** 重新加载本页数据 */
	public void refreshData() {
	}
}
