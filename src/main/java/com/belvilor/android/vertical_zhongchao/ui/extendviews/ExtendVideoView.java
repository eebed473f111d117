package com.belvilor.android.vertical_zhongchao.ui.extendviews;

import android.content.Context;
import android.util.AttributeSet;

import io.vov.vitamio.widget.VideoView;

/**
 * 播放页的视频控件
 */
public class ExtendVideoView extends VideoView {

	public ExtendVideoView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
