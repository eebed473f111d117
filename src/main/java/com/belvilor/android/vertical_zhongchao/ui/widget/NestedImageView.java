package com.belvilor.android.vertical_zhongchao.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.belvilor.android.framework.utils.ImageUtil;
import com.belvilor.android.vertical_zhongchao.R;

import java.util.List;

/**
 * 趣单封面：最多三张视频截图叠放
 */
public class NestedImageView extends FrameLayout {

	private ImageView[] imageViews;

	public NestedImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.include_nested_imageview, this);
		imageViews = new ImageView[] {(ImageView) findViewById(R.id.iv_nested_0),
				(ImageView) findViewById(R.id.iv_nested_1), (ImageView) findViewById(R.id.iv_nested_2)};
	}

	public void setImageUrls(List<String> urls) {
		for (int i = 0; i < imageViews.length; i++) {
			imageViews[i].setVisibility(i < urls.size() ? View.VISIBLE : View.GONE);
			if (i < urls.size()) {
				ImageUtil.loadImage(urls.get(i), imageViews[i]);
			}
		}
	}
}
