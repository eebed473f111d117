/*
 * Holds one named category and the topics in it, as parsed from JSON.
 */
package com.belvilor.android.vertical_zhongchao.content;

import com.google.gson.annotations.Expose;
import com.belvilor.android.framework.store.model.Topic;

import java.util.List;

public class TopicStartItemContent {

	@Expose
	public List<Topic> topics;

	@Expose
	public String name;
}
