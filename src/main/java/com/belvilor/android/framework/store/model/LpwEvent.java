package com.belvilor.android.framework.store.model;

import java.io.Serializable;

/**
 * 话题展示事件
 */
public class LpwEvent implements Serializable {
	private static final long serialVersionUID = -1227939717518142102L;

	public String id;
	public String cid;
	public String refer;
	public int position;
	public int isSend;
	public long rseq;

	public LpwEvent() {
		super();
	}

	public LpwEvent(String cid, int hashCode, String refer, long rseq) {
		super();
		this.cid = cid;
		this.refer = refer;
		this.rseq = rseq;
		this.id = cid + refer + hashCode;
	}

	public LpwEvent(String id, String cid, String refer, int position, int isSend, long rseq) {
		super();
		this.id = id;
		this.cid = cid;
		this.refer = refer;
		this.position = position;
		this.isSend = isSend;
		this.rseq = rseq;
	}
}
