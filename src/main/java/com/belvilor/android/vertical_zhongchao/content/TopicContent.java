/*
 * Holds a topic listing (title, last_pos marker, topics, and playlists grouped by string key). It
 * also provides static helpers for four built-in pseudo-topics, whose cids are negative numbers
 * written as strings.
 */
package com.belvilor.android.vertical_zhongchao.content;

import com.google.gson.annotations.Expose;
import com.belvilor.android.framework.store.model.PlayList;
import com.belvilor.android.framework.store.model.Topic;
import com.belvilor.android.framework.utils.StringUtil;

import java.util.List;
import java.util.Map;

/**
 * 话题内容
 * 
 */
public class TopicContent {

	/**
	 * 全部
	 */
	public static final String ALL_TOPIC_CID = "-1";
	public static final String ALL_TOPIC_NAME = "全部";

	/**
	 * 关注
	 */
	public static final String LIKE_TOPIC_CID = "-2";
	public static final String LIKE_TOPIC_NAME = "关注";
	
	/**
	 * 推荐
	 */
	public static final String RECOMM_TOPIC_CID = "-3";
	public static final String RECOMM_TOPIC_NAME = "推荐";
	
	/**
	 * 添加
	 */
	public static final String ADD_TOPOIC_CID = "-4";
	public static final String ADD_TOPIC_NAME = "添加";

	/**
	 * 获取必需的话题
	 */
	public static Topic getTopicByType(String cid) {
		// Any cid other than -2, -3 or -4, including -1 and unknown ones, gets the 全部 name. cid
		// must not be null, since equals is called on it, and a new Topic is created on each call.
		String name = ALL_TOPIC_NAME;
		if (cid.equals(LIKE_TOPIC_CID)) {
			name = LIKE_TOPIC_NAME;
		} else if (cid.equals(RECOMM_TOPIC_CID)) {
			name = RECOMM_TOPIC_NAME;
		} else if (cid.equals(ADD_TOPOIC_CID)) {
			name = ADD_TOPIC_NAME;
		}
		Topic topic = new Topic();
		topic.name = name;
		topic.cid = cid;
		return topic;
	}

	/**
	 * timeTag
	 */
	@Expose
	public String last_pos;

	/**
	 * 标题
	 */
	@Expose
	public String title;

	/**
	 * 话题
	 */
	@Expose
	public List<Topic> topics;
	
	/**
	 * 是否是无效话题
	 */
	public static boolean isInValidTopic(Topic topic) {
		// A topic counts as invalid if it is null or if StringUtil.isNull holds for its cid or its
		// name.
		if (topic == null || StringUtil.isNull(topic.cid) 
				|| StringUtil.isNull(topic.name)) {
			return true;
		}
		return false;
	}

	@Expose
	public Map<String, List<PlayList>> tranPlaylists;
}
