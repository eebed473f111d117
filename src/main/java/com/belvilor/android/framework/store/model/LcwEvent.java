/*
 * Serializable event keyed by id with lid, refer, position, isSend, otherinfo and rseq. It can be
 * created empty, by id, derived from lid, or with every field at once.
 */
package com.belvilor.android.framework.store.model;

import java.io.Serializable;

/**
 * 视频行为事件
 */
public class LcwEvent implements Serializable{

	private static final long serialVersionUID = -1227939717518142102L;

	public String id;
	
	public String lid;
	
	public String refer;
	
	public int position;
	
	public int isSend;
	
	public String otherinfo;
	
	public long rseq;

	public LcwEvent() {
		super();
	}

	public LcwEvent(String id) {
		super();
		this.id = id;
	}

	/**
	 * id is lid + refer + hashCode; for example, "L1", 3 and "feed" give "L1feed3". position,
	 * isSend and otherinfo are left unset.
	 */
	public LcwEvent(String lid, int hashCode, String refer, long rseq) {
		super();
		this.lid = lid;
		this.refer = refer;
		this.rseq = rseq;
		this.id = lid + refer + hashCode;
	}

	public LcwEvent(String id, String lid, String refer, int position, int isSend, String otherinfo, long rseq) {
		super();
		this.id = id;
		this.lid = lid;
		this.refer = refer;
		this.rseq = rseq;
		this.position = position;
		this.isSend = isSend;
		this.otherinfo = otherinfo;
	}
}
