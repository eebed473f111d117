package com.belvilor.android.vertical_zhongchao.ui.extendviews;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvilor.android.vertical_zhongchao.R;

/**
 * 页面标题栏：返回、标题、右侧的操作图标（分享/收藏）和导航区（搜索/已缓存）
 */
public class BaseTitleBar extends FrameLayout implements View.OnClickListener {

	private View rootView;
	public View backView;
	public TextView titleView;
	public TextView titleText;
	public ImageView titleIcon;
	/** 右侧导航区：搜索、已缓存 */
	public View navView;
	public View actionView;
	public ImageView searchView;
	public ImageView keptView;
	/** 操作图标 */
	public ImageView actionImage;
	public ImageView actionImageView;
	public ImageView shareIcon;
	public ImageView saveIcon;
	public ImageView likeIcon;
	public ImageView extraIcon;
	public Button actionButton;
	/** 操作图标旁的文字 */
	public TextView actionWord;
	public TextView saveWord;
	public TextView likeWord;

	public BaseTitleBar(Context context) {
		this(context, null);
	}

	public BaseTitleBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.include_base_title_bar, this);
		rootView = findViewById(R.id.v_title_bar);
		backView = findViewById(R.id.v_back);
		titleView = titleText = (TextView) findViewById(R.id.tv_title_content);
		titleIcon = (ImageView) findViewById(R.id.img_title_logo);
		navView = actionView = findViewById(R.id.v_navi_area);
		searchView = likeIcon = (ImageView) findViewById(R.id.img_search);
		keptView = extraIcon = (ImageView) findViewById(R.id.img_myvideo);
		actionImage = actionImageView = shareIcon = (ImageView) findViewById(R.id.img_action);
		saveIcon = (ImageView) findViewById(R.id.img_action2);
		actionButton = (Button) findViewById(R.id.btn_action);
		actionWord = (TextView) findViewById(R.id.tv_action_word);
		saveWord = (TextView) findViewById(R.id.tv_save_word);
		likeWord = (TextView) findViewById(R.id.tv_like_word);
		backView.setOnClickListener(this);
		if (context instanceof Activity) {
			titleView.setText(((Activity) context).getTitle());
		}
	}

	@Override
	public void onClick(View v) {
		((Activity) getContext()).finish();
	}

	/** 隐藏右侧导航区 */
	public void setNaviViewHide() {
		navView.setVisibility(View.GONE);
	}

	public void setTitleBgResource(int resId) {
		rootView.setBackgroundResource(resId);
	}
}
