/*
 * Holds a login reply: a status flag, its message text, and a default set of topics.
 */
package com.belvilor.android.vertical_zhongchao.content;

import com.google.gson.annotations.Expose;
import com.belvilor.android.framework.store.model.Topic;

import java.util.List;

public class LoginContent {
	/**
	 * 状态描述
	 */
	@Expose
	public String message;

	/**
	 * 状态
	 */
	@Expose
	public boolean status;

	/**
	 * 默认部分话题
	 */
	@Expose
	public List<Topic> topics;
}
