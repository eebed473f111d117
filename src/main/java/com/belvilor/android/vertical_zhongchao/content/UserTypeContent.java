package com.belvilor.android.vertical_zhongchao.content;

import com.google.gson.annotations.Expose;

/**
 * 用户类型
 * 
 */
public class UserTypeContent {
	/**
	 * 用户类型列表
	 */
	@Expose
	public TopicStartContent[] data;
}
