/*
 * Serializable summary of one feedback conversation keyed by messageId. Its type, title, message,
 * sessId, createTime, newCount and selectedPresets are @Expose fields, while imgUrl and url carry
 * no @Expose.
 */
package com.belvilor.android.framework.store.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * 反馈消息映射对象
 */
public class FbMessageSession implements Serializable {
	private static final long serialVersionUID = -1227939717518142102L;
	
	@Expose
	public long messageId;

	@Expose
	public int type;

	@Expose
	public String title;

	@Expose
	public String message;

	@Expose
	public String sessId;

	@Expose
	public long createTime;

	@Expose
	public int newCount;

	public String imgUrl;
	public String url;

	@Expose
	public String selectedPresets;
	

	public FbMessageSession() {
		super();
	}

	public FbMessageSession(long messageId) {
		super();
		this.messageId = messageId;
	}

	/**
	 * Parameter order differs from field order: imgUrl and url come before newCount and
	 * createTime. Match arguments to this signature, not to the field list.
	 */
	public FbMessageSession(long messageId, int type, String title, String message, String sessId,
			String imgUrl, String url, int newCount, long createTime,String selectedPresets) {
		super();
		this.messageId = messageId;
		this.type = type;
		this.title = title;
		this.message = message;
		this.sessId = sessId;
		this.imgUrl = imgUrl;
		this.url = url;
		this.newCount = newCount;
		this.createTime = createTime;

		this.selectedPresets = selectedPresets;
	}
}
