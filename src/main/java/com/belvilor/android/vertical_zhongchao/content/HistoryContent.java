/*
 * Holds a parsed history response: string keys of deleted history records, the history videos, and
 * topics; tp stays an opaque string.
 */
package com.belvilor.android.vertical_zhongchao.content;

import com.google.gson.annotations.Expose;
import com.belvilor.android.framework.store.model.HisVideo;
import com.belvilor.android.framework.store.model.Topic;

import java.util.List;

public class HistoryContent {
	@Expose
	public String tp;

	/**
	 * 删除的历史记录
	 */
	@Expose
	public List<String> delhis;
	
	/**
	 * 历史
	 */
	@Expose
	public List<HisVideo> videos;
	
	/**
	 * 话题
	 */
	@Expose
	public List<Topic> topics;
}
