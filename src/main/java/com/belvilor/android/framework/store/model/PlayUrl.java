package com.belvilor.android.framework.store.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * 视频播放地址
 */
public class PlayUrl implements Serializable {
	private static final long serialVersionUID = -1227939717518142102L;

	/**
	 * 地址类型：8为需要脚本解析的播放页
	 */
	@Expose
	public int type;
	@Expose
	public String url;
}
