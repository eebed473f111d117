/*
 * Serializable event keyed by a string id, holding plid, refer, cid and query context plus isSend
 * and position. The short constructor derives id, and the long one sets every field.
 */
package com.belvilor.android.framework.store.model;

import java.io.Serializable;

public class LPlwEvent implements Serializable{

	private static final long serialVersionUID = -1227939717518142102L;

	public String id;
	
	public String plid;
	
	public String refer;
	
	public String cid;
	
	public long syb;
	
	public String wids;
	
	public String referWid;
	
	public String referCid;
	
	public long rseq;

	public String query;

	public int isSend;
	
	public int position;

	/**
	 * Builds id as plid + refer + hashCode; for example, "p1", 7 and "home" give "p1home7". A null
	 * plid or refer becomes the text "null" inside the id.
	 */
	public LPlwEvent(String plid, int hashCode, String refer) {
		super();
		this.plid = plid;
		this.refer = refer;
		this.id = plid + refer + hashCode;
	}
	
	public LPlwEvent(String id, String plid, String refer, String cid, long syb, String wids,
			String referWid, String referCid, long rseq, String query, int isSend, int position) {
		super();
		this.id = id;
		this.plid = plid;
		this.refer = refer;
		this.cid = cid;
		this.syb = syb;
		this.wids = wids;
		this.referWid = referWid;
		this.referCid = referCid;
		this.rseq = rseq;
		this.query = query;
		this.isSend = isSend;
		this.position = position;
	}
}
