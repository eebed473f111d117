package com.belvilor.android.vertical_zhongchao.content;

import com.google.gson.annotations.Expose;
import com.belvilor.android.framework.store.model.FbMessage;

import java.util.ArrayList;

/**
 * 某个会话下消息列表
 * 
 */
public class FbMessageContent {	

	/**
	 * 当前页
	 */
	@Expose
	public int currentPage;
	
	/**
	 * 是否有更多
	 */
	@Expose
	public int hasMore;
	
	/**
	 * 总页数
	 */
	@Expose
	public int totalPage;
	
	/**
	 * 反馈消息列表
	 */
	@Expose
	public ArrayList<FbMessage> datas;
}
