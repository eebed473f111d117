/*
 * Serializable record for one piece of a download, identified by wid and pos. It tracks the
 * piece's URL, resolution type, bytes downloaded, total size and last update time.
 */
package com.belvilor.android.framework.store.model;

import java.io.Serializable;

/**
 * 下载文件分割器
 */
public class DownloadSplitter implements Serializable {
	private static final long serialVersionUID = -1227939717518142102L;

	public String id;

	public String wid;

	public String url;

	public long downLength;

	public long updateTime;

	public int resoluType;

	public int pos;

	public long fileSize;

	public DownloadSplitter() {
		super();
	}

	public DownloadSplitter(String id) {
		super();
		this.id = id;
	}

	/**
	 * Derives id by string concatenation of wid and pos; for example, wid "v9" and pos 3 give
	 * "v93". downLength, fileSize and updateTime stay 0.
	 */
	public DownloadSplitter(String wid, String url, int pos, int rt) {
		super();
		this.id = wid + pos;
		this.wid = wid;
		this.url = url;
		this.resoluType = rt;
		this.pos = pos;
	}

	public DownloadSplitter(String id, String url, String wid, long downLength, long updateTime,
			int resoluType, int pos, long fileSize) {
		super();
		this.id = id;
		this.url = url;
		this.wid = wid;
		this.downLength = downLength;
		this.updateTime = updateTime;
		this.resoluType = resoluType;
		this.pos = pos;
		this.fileSize = fileSize;
	}
}
