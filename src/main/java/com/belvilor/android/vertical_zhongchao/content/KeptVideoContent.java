/*
 * Holds a parsed video favorites response: string keys of removed favorites, the kept videos, and
 * topics; tp stays an opaque string.
 */
package com.belvilor.android.vertical_zhongchao.content;

import com.google.gson.annotations.Expose;
import com.belvilor.android.framework.store.model.KeepVideo;
import com.belvilor.android.framework.store.model.Topic;

import java.util.List;

public class KeptVideoContent {
	@Expose
	public String tp;

	/**
	 * 删除
	 */
	@Expose
	public List<String> delfavs;
	
	/**
	 * 收藏的视频
	 */
	@Expose
	public List<KeepVideo> videos;
	
	/**
	 * 话题
	 */
	@Expose
	public List<Topic> topics;
}
