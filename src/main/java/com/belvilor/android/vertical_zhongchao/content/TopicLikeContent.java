package com.belvilor.android.vertical_zhongchao.content;

import com.google.gson.annotations.Expose;
import com.belvilor.android.framework.store.model.Topic;

import java.util.List;

/** 
 * 话题喜好内容
 */
public class TopicLikeContent {

	/**
	 * 是否成功
	 */
	@Expose
	public boolean result;
	
	/**
	 * 话题
	 */
	@Expose
	public List<Topic> recomm_topics;
}
