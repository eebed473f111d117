/*
 * Shows the play-screen background by inflating a fixed layout into itself and loading a left and
 * a right drawable into its two image views as soon as it is constructed.
 */
package com.belvilor.android.vertical_zhongchao.ui.extendviews;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.belvilor.android.framework.imageloader.image13.ImageLoaderUtil;
import com.belvilor.android.vertical_zhongchao.R;

/**
 *  播放器背景
 *
 */
public class PlayBackground extends RelativeLayout{

	public PlayBackground(Context context) {
		super(context);
		initView();
	}
	
	public PlayBackground(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}
	
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public PlayBackground(Context context,AttributeSet attrs,int defStyle){
		super(context,attrs,defStyle);
		initView();
	}
	
	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public PlayBackground(Context context, AttributeSet attrs,int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		initView();
	}
	
    private void initView(){
        LayoutInflater inflater = LayoutInflater.from(getContext());
        inflater.inflate(R.layout.include_play_background,this);//此处传this要不无此控件
        ImageView bg1 = (ImageView) findViewById(R.id.img_play_left);
        ImageView bg2 = (ImageView) findViewById(R.id.img_play_right);
        // Every constructor runs initView, so both images are requested through the shared
        // ImageLoaderUtil instance when the view is built; nothing here loads them again later.
        ImageLoaderUtil.getInstance().loadImage(R.drawable.bg_play_left, bg1);
        ImageLoaderUtil.getInstance().loadImage(R.drawable.bg_play_right, bg2);
    }
	
}
