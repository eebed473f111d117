package com.belvilor.android.vertical_zhongchao.content;

import com.google.gson.annotations.Expose;

/**
 * 广告内容
 * 
 */
public class AdContent {
	/**
	 * 暂停播放
	 */
	public static final String TYPE_PAUSE = "pause";
	
	/**
	 * 视频结束后
	 */
	public static final String TYPE_INFO = "info";

	/**
	 * 播放前
	 */
	public static final String TYPE_PRE = "pre";

	/**
	 * 广告id
	 */
	@Expose
	public String adid;

	/**
	 * 广告图片
	 */
	@Expose
	public String banner;

	@Expose
	public int pos;

	@Expose
	public int of;

	/**
	 * 图片比例
	 */
	@Expose
	public float ratio;

	/**
	 * 暂停广告
	 */
	@Expose
	public AdContent$Ad pause;

	/**
	 * 视频结束广告
	 */
	@Expose
	public AdContent$Ad info;

	/**
	 * 视频播放前广告
	 */
	@Expose
	public AdContent$Ad pre;

	/**
	 * 点击操作
	 */
	@Expose
	public AdContent$Action actions;
}
