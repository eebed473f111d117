/*
 * Small recommended-video card that reuses the parent's views and fills the cover, title, duration
 * and a stats line from the bound video.
 */
package com.belvilor.android.vertical_zhongchao.ui.card;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;

import com.belvilor.android.framework.utils.CommonUtil;
import com.belvilor.android.framework.utils.ImageUtil;
import com.belvilor.android.framework.utils.StringUtil;

import io.vov.vitamio.utils.StringUtils;

import unnamed.ItemListAdapter;
import unnamed.TimeFormatUtil;
import unnamed.VideoCardAdapter;

/**
 * 推荐视频
 */
public class CardRecommendSmallVideoView extends CardSmallVideoView {
	private boolean recommendFlag;

	public CardRecommendSmallVideoView(Context context, String refer, ItemListAdapter videoListData, String listctc) {
		super(context, refer);
		// The list adapter is kept only when it is a VideoCardAdapter; otherwise the inherited
		// adapter field is left as it was.
		if (videoListData instanceof VideoCardAdapter) {
			adapter = (VideoCardAdapter) videoListData;
		}
		// True only when the list type string is exactly "-3".
		recommendFlag = "-3".equals(listctc);
	}

	public CardRecommendSmallVideoView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void setVideoInfo() {
		ImageUtil.loadImage(video.imgUrl, coverView);
		titleView.setText(StringUtil.isNull(video.title) ? "" : Html.fromHtml(video.title));
		// Duration is stored in seconds; multiplying by 1000L gives milliseconds in long
		// arithmetic, e.g. 90 becomes 90000.
		durationView.setText(StringUtils.generateTime(video.duration * 1000L));
		// infoFormat takes watch count, favorite count and relative creation time in that order.
		infoView.setText(String.format(infoFormat, CommonUtil.getFilterCount(video.watchCount),
				CommonUtil.getFilterCount(video.favCount), TimeFormatUtil.formatRelativeTime(video.createTime)));
	}
}
