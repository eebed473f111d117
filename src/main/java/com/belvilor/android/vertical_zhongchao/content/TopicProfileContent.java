package com.belvilor.android.vertical_zhongchao.content;

import com.google.gson.annotations.Expose;

/**
 * 话题
 * 
 */
public class TopicProfileContent {

	/**
	 * 信息
	 */
	@Expose
	public TopicContent[] data;
}
