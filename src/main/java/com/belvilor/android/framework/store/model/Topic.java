package com.belvilor.android.framework.store.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;

/**
 * 话题
 */
public class Topic implements Serializable {
	private static final long serialVersionUID = -1227939717518142102L;

	@Expose
	public String cid;
	@Expose
	public String name;
	@Expose
	public long lastUpdate;
	@Expose
	public int videoCount;
	@Expose
	public int likeCount;
	@Expose
	public boolean liked;
	@Expose
	public boolean headline;
	/**
	 * 关注状态：1关注，0取消
	 */
	@Expose
	public int status;
	@Expose
	public int ver;
	@Expose
	public int seq;
	@Expose
	public String cf;
	@Expose
	public String ctag;
	/**
	 * 是否有子话题
	 */
	@Expose
	public boolean hasChildren;
	@Expose
	public List<Topic> childrens;
	@Expose
	public int childrenCount;
	@Expose
	public int totalLike;
	@Expose
	public boolean defaultLike;
	@Expose
	public boolean hasRecommd;

	public Topic() {
		super();
	}

	public Topic(String cid, String name, long lastUpdate, int videoCount, int likeCount, boolean liked,
			boolean headline, int status, int ver, int seq, String cf) {
		super();
		this.cid = cid;
		this.name = name;
		this.lastUpdate = lastUpdate;
		this.videoCount = videoCount;
		this.likeCount = likeCount;
		this.liked = liked;
		this.headline = headline;
		this.status = status;
		this.ver = ver;
		this.seq = seq;
		this.cf = cf;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof Topic && cid != null && cid.equals(((Topic) o).cid);
	}

	@Override
	public int hashCode() {
		return cid == null ? 0 : cid.hashCode();
	}
}
