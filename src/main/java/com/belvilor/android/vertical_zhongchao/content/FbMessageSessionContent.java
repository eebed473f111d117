package com.belvilor.android.vertical_zhongchao.content;

import com.google.gson.annotations.Expose;
import com.belvilor.android.framework.store.model.FbMessageSession;

import java.util.ArrayList;

/**
 * 反馈会话
 * 
 */
public class FbMessageSessionContent {
	
	/**
	 * 当前页
	 */
	@Expose
	public int currentPage;

	/**
	 * 总页数
	 */
	@Expose
	public int totalPage;

	/**
	 * 是否有更多
	 */
	@Expose
	public int hasMore;
	
	/**
	 * 会话列表
	 */
	@Expose
	public ArrayList<FbMessageSession> datas;
}
