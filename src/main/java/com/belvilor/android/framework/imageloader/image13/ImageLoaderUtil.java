package com.belvilor.android.framework.imageloader.image13;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.belvilor.android.framework.Application;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.core.download.ImageDownloader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;

/**
 * 图片加载器封装（基于Universal Image Loader）
 */
public class ImageLoaderUtil {

	private static ImageLoaderUtil instance;

	private final ImageLoader loader = ImageLoader.getInstance();

	private final DisplayImageOptions options;

	private ImageLoaderUtil(int defImgResId) {
		options = buildOptions(defImgResId);
	}

	/**
	 * 初始化图片加载器
	 * @param defImgResId 加载中、加载失败时显示的默认图
	 */
	public static void initLoader(int defImgResId) {
		ImageLoaderUtil util = new ImageLoaderUtil(defImgResId);
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(Application.getInstance())
				.defaultDisplayImageOptions(util.options).imageDownloader(new ResourceImageDownloader(Application.getInstance())).build();
		util.loader.init(config);
		instance = util;
	}

	public static ImageLoaderUtil getInstance() {
		return instance;
	}

	private static DisplayImageOptions buildOptions(int defImgResId) {
		return new DisplayImageOptions.Builder().showImageOnLoading(defImgResId).showImageForEmptyUri(defImgResId)
				.showImageOnFail(defImgResId).cacheInMemory(true).cacheOnDisk(true).build();
	}

	public void loadImage(String imgUrl, ImageView imageView) {
		loader.displayImage(imgUrl, imageView);
	}

	public void loadImage(String imgUrl, ImageView imageView, int defImgResId) {
		loader.displayImage(imgUrl, imageView, buildOptions(defImgResId));
	}

	/** 本地资源图片 */
	public void loadImage(int imgResId, ImageView imageView) {
		loader.displayImage(ImageDownloader.Scheme.DRAWABLE.wrap(String.valueOf(imgResId)), imageView);
	}

	public void loadImage(int imgResId, ImageLoadingListener listener) {
		loader.loadImage(ImageDownloader.Scheme.DRAWABLE.wrap(String.valueOf(imgResId)), listener);
	}

	public void loadImage(String imgUrl, ImageLoadingListener listener) {
		loader.loadImage(imgUrl, listener);
	}

	/** 图片在磁盘缓存中的文件 */
	public File getImgFileFromCache(String imgUrl) {
		return loader.getDiskCache().get(imgUrl);
	}

	/**
	 * 本地资源图片按Drawable绘制（资源可以是颜色、形状等非位图）
	 */
	private static class ResourceImageDownloader extends BaseImageDownloader {

		ResourceImageDownloader(Context context) {
			super(context);
		}

		@Override
		protected InputStream getStreamFromDrawable(String imageUri, Object extra) {
			Drawable drawable = context.getResources().getDrawable(Integer.parseInt(Scheme.DRAWABLE.crop(imageUri)));
			int width = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : 48;
			int height = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : 48;
			Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
			drawable.setBounds(0, 0, width, height);
			drawable.draw(new Canvas(bitmap));
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			return new ByteArrayInputStream(out.toByteArray());
		}
	}
}
