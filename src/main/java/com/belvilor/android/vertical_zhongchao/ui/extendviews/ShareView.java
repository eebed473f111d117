package com.belvilor.android.vertical_zhongchao.ui.extendviews;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import com.belvilor.android.vertical_zhongchao.R;

import unnamed.ShareAnimationListener;
import unnamed.ShareButtonClickListener;

/**
 * 页面上弹出的分享面板，点击面板外收起
 */
public class ShareView extends FrameLayout {

	public View shareLayout;

	public ShareView(Context context) {
		super(context);
		LayoutInflater.from(context).inflate(R.layout.include_share_view, this);
		shareLayout = findViewById(R.id.layout_share_grid);
		findViewById(R.id.layout_content).setOnClickListener(new ShareButtonClickListener(this));
	}

	/** 收起面板，动画结束后从页面移除 */
	public void hide() {
		Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.slide_out_bottom);
		anim.setAnimationListener(new ShareAnimationListener(this));
		shareLayout.startAnimation(anim);
	}
}
