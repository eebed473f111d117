/*
 * Feedback message record. title, message, createTime and owner are @Expose fields, while id,
 * imgUrl and url are skipped when Gson requires that annotation.
 */
package com.belvilor.android.framework.store.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class FbMessage implements Serializable {
	private static final long serialVersionUID = -1227939717518142102L;
	
	public long id;
	@Expose
	public String title;
	@Expose
	public String message;
	@Expose
	public long createTime;
	@Expose
	public int owner;

	public String imgUrl;
	public String url;

	public FbMessage() {
		super();
	}

	public FbMessage(long id, String title, String message, long createTime, int owner,
			String imgUrl, String url) {
		super();
		this.id = id;
		this.title = title;
		this.message = message;
		this.createTime = createTime;
		this.owner = owner;
		this.imgUrl = imgUrl;
		this.url = url;
	}
}
