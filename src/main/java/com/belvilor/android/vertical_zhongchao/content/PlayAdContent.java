/*
 * Holds playback ad data: a url string plus two AdContent lists, the general ads and the flow ads.
 */
package com.belvilor.android.vertical_zhongchao.content;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;

/**
 * 播放广告
 * 
 */
public class PlayAdContent  {
	@Expose
	public String url;
	
	/**
	 * 广告列表
	 */
	@Expose
	public ArrayList<AdContent> ads;
	
	/**
	 * 流量广告列表
	 */
	@Expose
	public ArrayList<AdContent> flow;
}
