/*
 * Holds a parsed playlist favorites response: string keys of removed favorites, the kept
 * playlists, and topics; tp stays an opaque string.
 */
package com.belvilor.android.vertical_zhongchao.content;

import com.google.gson.annotations.Expose;
import com.belvilor.android.framework.store.model.PlayList;
import com.belvilor.android.framework.store.model.Topic;

import java.util.List;

public class KeptPlaylistContent {
	@Expose
	public String tp;

	/**
	 * 删除
	 */
	@Expose
	public List<String> delfavs;
	
	/**
	 * 收藏的榜单
	 */
	@Expose
	public List<PlayList> playlists;
	
	/**
	 * 话题
	 */
	@Expose
	public List<Topic> topics;
}
