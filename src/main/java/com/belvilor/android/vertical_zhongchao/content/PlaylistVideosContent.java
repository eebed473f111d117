/*
 * Carries a playlist's videos together with where playback stands: visited tabs, the tab position,
 * the playing tab and the video position, plus topics. It implements Serializable so an instance
 * can pass through Java serialization.
 */
package com.belvilor.android.vertical_zhongchao.content;

import com.google.gson.annotations.Expose;
import com.belvilor.android.framework.store.model.PlayList;
import com.belvilor.android.framework.store.model.ScanVideo;
import com.belvilor.android.framework.store.model.Topic;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 榜单视频内容
 * 
 */
public class PlaylistVideosContent  implements Serializable {

	/**
	 * Fixed stream version; keep it unless the field layout changes incompatibly.
	 */
	private static final long serialVersionUID = -1227939717518142102L;

	/**
	 * 视频列表
	 */
	@Expose
	public ArrayList<ScanVideo> videos;
	
	/**
	 * 遍历过的Tab
	 */
	@Expose
	public ArrayList<String> tabs;

	/**
	 * 当前tab位置
	 */
	@Expose
	public int posOfTab;
	
	/**
	 * 视频位置
	 */
	@Expose
	public int pos;

	/**
	 * 现在播放的Tab
	 */
	@Expose
	public int currentTab;
	
	/**
	 * 榜单
	 */
	@Expose
	public PlayList playlist;
	
	/**
	 * 话题
	 */
	@Expose
	public List<Topic> topics;
}
