package com.belvilor.android.framework.store.model;

import java.io.Serializable;

/**
 * 视频展示事件
 */
public class LdwEvent implements Serializable {
	private static final long serialVersionUID = -1227939717518142102L;

	public String id;
	public String wid;
	public String ctag;
	public String refer;
	public String cid;
	public String referWid;
	public String referCid;
	public long rseq;
	public String query;
	public int isSend;
	public int position;
	public int offlineable;
	public int keepable;
	public int autoOffline;

	public LdwEvent() {
		super();
	}

	public LdwEvent(String wid, String cid, String ctag, int hashCode, String refer) {
		super();
		this.wid = wid;
		this.cid = cid;
		this.ctag = ctag;
		this.refer = refer;
		this.id = wid + refer + hashCode;
	}

	public LdwEvent(String id, String wid, String ctag, String refer, String cid, String referWid,
			String referCid, long rseq, String query, int isSend, int position, int offlineable,
			int keepable, int autoOffline) {
		super();
		this.id = id;
		this.wid = wid;
		this.ctag = ctag;
		this.refer = refer;
		this.cid = cid;
		this.referWid = referWid;
		this.referCid = referCid;
		this.rseq = rseq;
		this.query = query;
		this.isSend = isSend;
		this.position = position;
		this.offlineable = offlineable;
		this.keepable = keepable;
		this.autoOffline = autoOffline;
	}
}
