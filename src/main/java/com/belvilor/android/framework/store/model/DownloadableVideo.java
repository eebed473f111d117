/*
 * Video subclass that adds download bookkeeping: a status code, a try counter and a scaned value.
 * All three are 0 unless the three-int constructor sets them.
 */
package com.belvilor.android.framework.store.model;

import java.io.Serializable;

/**
 * @ClassName: DownloadableVideo
 * @Description: 可下载的视频
 */
public class DownloadableVideo extends Video implements Serializable {
	private static final long serialVersionUID = -1227939717518142102L;
	
	public int downloadStatus;
	public int tryCount;
	public int scaned;
	
	public DownloadableVideo() {
		super();
	}

	public DownloadableVideo(String wid) {
		super(wid);
	}
	
	/**
	 * Runs the no-argument Video constructor, so wid and the other Video fields stay unset.
	 */
	public DownloadableVideo(int downloadStatus, int tryCount, int scaned) {
		super();
		this.downloadStatus = downloadStatus;
		this.tryCount = tryCount;
		this.scaned = scaned;
	}

}
