/*
 * Serializable base for the app's fragments. It supplies an image-loading helper and empty hooks
 * for page shown or hidden, tab selected or unselected, refresh and load-more, for subclasses to
 * override; needsRefresh returns false unless overridden.
 */
package com.belvilor.android.vertical_zhongchao.ui.fragments;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;

import com.belvilor.android.framework.utils.ImageUtil;

import java.io.Serializable;

/**
 * Fragment基类
 * 
 */
public abstract class BaseFragment extends Fragment implements Serializable{

	private static final long serialVersionUID = -1227939717518142102L;
	
	protected void loadImage(View root, int viewId, int resId){
		ImageView iv = (ImageView) root.findViewById(viewId);
		ImageUtil.loadImage(resId, iv);
	}
	
	public void onPageShow(){}
	public void onPageHide(){}
	
	/** 所在的标签页被选中 */
	public void onFragmentSelected(){}
	/** 所在的标签页被切走 */
	public void onFragmentUnselected(){}

	public void onRefresh2(){}
	public void onLoadMore2(){}
	
	public boolean needsRefresh(){
		return false;
	}
}
