/*
 * Holds one named tab and the topic categories listed under it.
 */
package com.belvilor.android.vertical_zhongchao.content;

import com.google.gson.annotations.Expose;

import java.util.List;

public class TopicStartContent {	
	@Expose
	public String tabname;

	@Expose
	public List<TopicStartItemContent> categories;
}
