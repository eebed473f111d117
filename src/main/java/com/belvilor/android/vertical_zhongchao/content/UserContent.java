/*
 * Holds a user reply: a success flag, a message, and the returned UserInfo.
 */
package com.belvilor.android.vertical_zhongchao.content;

import com.google.gson.annotations.Expose;

import unnamed.UserInfo;

public class UserContent {	
	/**
	 * 是否成功
	 */
	@Expose
	public boolean success;
	
	/**
	 * 消息
	 */
	@Expose
	public String msg;
	
	/**
	 * 用户信息
	 */
	@Expose
	public UserInfo user;
}
