/*
 * Serializable ad event keyed by id, carrying adid, refer, position, type, an isSend value and
 * rseq.
 */
package com.belvilor.android.framework.store.model;

import java.io.Serializable;

public class LadEvent implements Serializable{
	private static final long serialVersionUID = -1227939717518142102L;

	public String id;
	
	public String adid;
	
	public String refer;
	
	public int position;
	
	public int isSend;
	
	public String type;
	
	public long rseq;

	public LadEvent() {
		super();
	}

	public LadEvent(String id, String adid, String refer, int position, int isSend ,String type, long rseq) {
		super();
		this.id = id;
		this.adid = adid;
		this.refer = refer;
		this.position = position;
		this.isSend = isSend;
		this.type = type;
		this.rseq = rseq;
	}

	/**
	 * Builds id in the order hashCode + adid + refer; for example, "42", "ad1" and "home" give
	 * "42ad1home". position, isSend and type stay at their defaults.
	 */
	public LadEvent(String hashCode, String adid, String refer, long rseq) {
		this.id = hashCode + adid + refer;
		this.adid = adid;
		this.refer = refer;
		this.rseq = rseq;
	}
}
