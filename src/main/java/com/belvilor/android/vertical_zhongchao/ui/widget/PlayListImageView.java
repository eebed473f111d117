package com.belvilor.android.vertical_zhongchao.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvilor.android.framework.store.model.PlayList;
import com.belvilor.android.framework.utils.CommonUtil;
import com.belvilor.android.framework.utils.ImageUtil;
import com.belvilor.android.vertical_zhongchao.R;

/**
 * 趣单封面：首个视频截图和视频数
 */
public class PlayListImageView extends RelativeLayout {

	private ImageView imageView;
	private TextView countView;

	public PlayListImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.include_playlist_img_view, this);
		imageView = (ImageView) findViewById(R.id.iv_pl_video);
		countView = (TextView) findViewById(R.id.tv_playlist_video_count);
	}

	public void setPlayList(PlayList playList) {
		countView.setText(String.valueOf(playList.total));
		if (!CommonUtil.isEmpty(playList.videos) && playList.videos.get(0) != null) {
			ImageUtil.loadImage(playList.videos.get(0).imgUrl, imageView);
		}
	}
}
