/*
 * Channel record with JSON-exposed id, name, counts and picture URL. It also has a separate like
 * field that Gson skips when it requires @Expose.
 */
package com.belvilor.android.framework.store.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class Channel implements Serializable {

	private static final long serialVersionUID = -1227939717518142102L;

	@Expose
	public String channelWid;
	@Expose
	public String channelName;
	@Expose
	public int likeCount;
	@Expose
	public int videoCount;
	@Expose
	public String picurl;
	
	/**
	 * Separate from likeCount: only the six-argument constructor sets it, and the other
	 * constructors leave it at 0.
	 */
	public int like;

	public Channel() {
		super();
	}

	public Channel(String channelWid, String channelName, String picurl) {
		super();
		this.channelWid = channelWid;
		this.channelName = channelName;
		this.picurl = picurl;

	}

	public Channel(String channelWid, String channelName, int likeCount, int videoCount,
			String picurl, int like) {
		super();
		this.channelWid = channelWid;
		this.channelName = channelName;
		this.likeCount = likeCount;
		this.videoCount = videoCount;
		this.picurl = picurl;
		this.like = like;
	}
}
