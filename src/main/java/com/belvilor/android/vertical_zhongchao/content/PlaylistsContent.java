package com.belvilor.android.vertical_zhongchao.content;

import com.google.gson.annotations.Expose;
import com.belvilor.android.framework.store.model.PlayList;
import com.belvilor.android.framework.store.model.Topic;

import java.util.List;

/**
 * 榜单内容
 * 
 */
public class PlaylistsContent {

	/**
	 * 发现列表
	 */
	@Expose
	public List<PlayList> playlists;

	/**
	 * 最后一个标记
	 */
	@Expose
	public String last_pos;
	
	/**
	 * 话题
	 */
	@Expose
	public List<Topic> topics;

}
