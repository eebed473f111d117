package com.belvilor.android.framework.utils;

import android.widget.ImageView;

import com.belvilor.android.framework.imageloader.image13.ImageLoaderUtil;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * 图片加载库API接口类，实现加载网络端图片，本地图片包含同步加载图片和异步加载图片
 */
public class ImageUtil {

	/**
	 * 异步加载网图
	 * 
	 * @param imgUrl
	 * @param imageView
	 */
	public static void loadImage(String imgUrl, ImageView imageView) {
		ImageLoaderUtil.getInstance().loadImage(imgUrl, imageView);
	}
	
	/**
	 * 异步加载网图
	 * 
	 * @param imgUrl
	 * @param imageView
	 * @param defImgResId
	 */
	public static void loadImage(String imgUrl, ImageView imageView, int defImgResId) {
		ImageLoaderUtil.getInstance().loadImage(imgUrl, imageView, defImgResId);
	}

	/**
	 * 异步加载本地图片
	 * 
	 * @param imgResId
	 * @param imageView
	 */
	public static void loadImage(int imgResId, ImageView imageView) {
		ImageLoaderUtil.getInstance().loadImage(imgResId, imageView);
	}

	/**
	 * 异步加载本地图片
	 * 
	 * @param imgResId
	 * @param mImageLoadingListener
	 */
	public static void loadImage(int imgResId, ImageLoadingListener mImageLoadingListener) {
		ImageLoaderUtil.getInstance().loadImage(imgResId, mImageLoadingListener);
	}

	/**
	 * 加载网图，结果通过监听回调
	 * 
	 * @param imgUrl
	 * @param mImageLoadingListener
	 */
	public static void syncLoadImage(String imgUrl, ImageLoadingListener mImageLoadingListener) {
		ImageLoaderUtil.getInstance().loadImage(imgUrl, mImageLoadingListener);
	}
}
