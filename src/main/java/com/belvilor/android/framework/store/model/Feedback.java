/*
 * Serializable feedback submission holding the info text and contact, preset ids, a video's wid,
 * title and URL, the session and message ids, and a numeric feedbackType.
 */
package com.belvilor.android.framework.store.model;

import java.io.Serializable;

public class Feedback implements Serializable {
	private static final long serialVersionUID = -1227939717518142102L;
	
	public long id;
	public String info;
	public String contact;
	public String preInfoIds;
	public String videoWid;
	public String videoTitle;
	public String videoUrl;
	public String sessId;
	public String messageId;
	public int feedbackType;

	public Feedback() {
		super();
	}

	public Feedback(long id) {
		super();
		this.id = id;
	}

	/**
	 * Sets all ten fields. messageId is a String here while FbMessageSession stores messageId as a
	 * long, so convert between them when linking the two.
	 */
	public Feedback(long id, String info, String contact, String preInfoIds, String videoWid,
			String videoTitle, String videoUrl, String sessId, String messageId, int feedbackType) {
		super();
		this.id = id;
		this.info = info;
		this.contact = contact;
		this.preInfoIds = preInfoIds;
		this.videoWid = videoWid;
		this.videoTitle = videoTitle;
		this.videoUrl = videoUrl;
		this.sessId = sessId;
		this.messageId = messageId;
		this.feedbackType = feedbackType;
	}
}
