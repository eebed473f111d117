package com.belvilor.android.framework.store.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * 消息
 */
public class Message implements Serializable {
	private static final long serialVersionUID = -1227939717518142102L;

	@Expose
	public long id;
	@Expose
	public int type;
	@Expose
	public String title;
	@Expose
	public String content;
	@Expose
	public String imgUrl;
	@Expose
	public String url;
	@Expose
	public long createTime;
	public String reserve;

	public Message() {
		super();
	}

	public Message(long id, int type, String title, String content, String imgUrl, String url,
			long createTime, String reserve) {
		super();
		this.id = id;
		this.type = type;
		this.title = title;
		this.content = content;
		this.imgUrl = imgUrl;
		this.url = url;
		this.createTime = createTime;
		this.reserve = reserve;
	}
}
